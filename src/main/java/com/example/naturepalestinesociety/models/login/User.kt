/*
 * Describes a user; @Parcelize generates the Parcelable implementation, so instances can go into a
 * Bundle or Intent.
 */
package com.example.naturepalestinesociety.models.login

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * bio, photo, fcm_token and is_public may be null, and is_public is a String.
 */
@Parcelize
data class User(
    val id: Int,
    val name: String,
    val email: String,
    val bio: String?,
    val country: String,
    val feature: Int,
    val photo: String?,
    val fcm_token: String?,
    val is_public :String?
) : Parcelable
