// Stand-in for Google Maps' LatLng (the map library is not available here): a point in degrees.
package com.google.android.gms.maps.model

/**
 * Unlike Google Maps, latitude is not clamped and longitude is not wrapped here.
 */
data class LatLng(val latitude: Double, val longitude: Double)
