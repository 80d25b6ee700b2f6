/*
 * Carries data for creating an observation: string coordinates, Int accuracy, privacy and
 * elevation, and optional media.
 */
package com.example.naturepalestinesociety.models.observation

import java.io.File

/**
 * Omitted files default to null, omitted URLs to empty strings.
 */
data class CreateObservation(
    val description:String?,
    val latitude:String,
    val longitude:String,
    val positionalAccuracy:Int,
    val geoPrivacy:Int,
    val address: String,
    val city: String,
    val elevation:Int,
    val nativeUsername:String,
    val exifLocationLatitude:String,
    val exifLocationLongitude:String,
    val userProjectId: String?,
    val specieId:String,
    val image:File?=null,
    val audio:File?=null,
    val imageUrl:String? = "",
    val audioUrl:String? = "",

    )
