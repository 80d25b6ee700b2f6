// Stand-in for Google Maps' GoogleMap (the map renderer is not available here): it draws nothing
// and keeps the camera, markers, map type and my-location switch in fields.
package com.google.android.gms.maps

import android.os.Handler
import android.os.Looper
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

class GoogleMap internal constructor() {
    private val markers = ArrayList<Marker>()
    private val main = Handler(Looper.getMainLooper())
    private var onCameraMove: OnCameraMoveListener? = null
    private var onCameraIdle: OnCameraIdleListener? = null

    val uiSettings = UiSettings()
    var cameraPosition = CameraPosition(LatLng(0.0, 0.0), 0f)
        private set
    var mapType = MAP_TYPE_NORMAL
    var isMyLocationEnabled = false

    /** Moves at once; the move and idle listeners then hear about it on the main thread. */
    fun moveCamera(update: CameraUpdate) {
        cameraPosition = update.apply(cameraPosition)
        main.post {
            onCameraMove?.onCameraMove()
            onCameraIdle?.onCameraIdle()
        }
    }

    /**
     * This jumps at once here; Google Maps animates the move.
     */
    fun animateCamera(update: CameraUpdate) = moveCamera(update)

    fun addMarker(options: MarkerOptions): Marker = Marker(options.position, options.title).also { markers += it }

    fun clear() = markers.clear()

    fun setOnCameraMoveListener(listener: OnCameraMoveListener?) {
        onCameraMove = listener
    }

    fun setOnCameraIdleListener(listener: OnCameraIdleListener?) {
        onCameraIdle = listener
    }

    fun interface OnCameraMoveListener {
        fun onCameraMove()
    }

    fun interface OnCameraIdleListener {
        fun onCameraIdle()
    }

    companion object {
        const val MAP_TYPE_NORMAL = 1
        const val MAP_TYPE_SATELLITE = 2
        const val MAP_TYPE_HYBRID = 4
    }
}
