/*
 * Pairs a latitude and longitude, as floats, with an integer elevation.
 */
package com.example.naturepalestinesociety.models.elevation

data class Elevation(
    val latitude: Float,
    val longitude: Float,
    val elevation: Int
)
