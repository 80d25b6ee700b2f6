/*
 * A user's profile: identity, bio, country, photo, counts and, when present, their observations;
 * is_public is an Int.
 */
package com.example.naturepalestinesociety.models.profile

import com.example.naturepalestinesociety.models.observation.ObservationItem

data class Profile(
    val id: Int,
    val name: String,
    val email: String,
    val bio: String?,
    val country: String,
    val photo: String?,
    val fcm_token: String?,
    val is_public: Int,
    val observations_count: Int,
    val specie_count: Int,
    val observations: ArrayList<ObservationItem>?
)
