// Stand-in for Google Maps' OnMapReadyCallback (the map renderer is not available here).
package com.google.android.gms.maps

fun interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}
