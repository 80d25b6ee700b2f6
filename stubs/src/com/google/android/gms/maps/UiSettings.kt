// Stand-in for Google Maps' UiSettings (the map renderer is not available here): plain switches.
package com.google.android.gms.maps

class UiSettings internal constructor() {
    var isAllGesturesEnabled = true
    var isZoomControlsEnabled = false
}
