// Stand-in for Google Maps' MarkerOptions and Marker (the map library is not available here): a
// marker is only remembered by the stand-in map.
package com.google.android.gms.maps.model

class MarkerOptions {
    internal var position = LatLng(0.0, 0.0)
    internal var title: String? = null

    fun position(latLng: LatLng) = apply { position = latLng }

    fun title(title: String?) = apply { this.title = title }
}

class Marker internal constructor(internal val position: LatLng, internal val title: String?)
