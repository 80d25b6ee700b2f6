// Stand-in for Google Maps' CameraPosition (the map library is not available here): where the
// camera looks and how close.
package com.google.android.gms.maps.model

class CameraPosition(val target: LatLng, val zoom: Float) {

    class Builder {
        private var target: LatLng? = null
        private var zoom = 0f

        fun target(location: LatLng?) = apply { target = location }

        fun zoom(zoom: Float) = apply { this.zoom = zoom }

        fun build() = CameraPosition(checkNotNull(target) { "target must not be null" }, zoom)
    }
}
