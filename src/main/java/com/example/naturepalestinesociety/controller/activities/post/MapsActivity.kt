/*
 * Lets the user pick a point by moving the map under the centre pin, and returns the camera target
 * to the caller. The map arrives asynchronously: getMapAsync fills mMap in onMapReady. Until then
 * the type toggle does nothing and Save only shows a warning. onMapReady either jumps to
 * coordinates passed in for editing or falls back to showMyLocation, which the location button
 * also calls.
 */
package com.example.naturepalestinesociety.controller.activities.post

import android.content.Intent
import android.os.Bundle
import com.example.naturepalestinesociety.R
import com.example.naturepalestinesociety.databinding.ActivityMapsBinding
import com.example.naturepalestinesociety.helpers.BaseActivity
import com.example.naturepalestinesociety.helpers.showAlert
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng

/**
 * Picks a location: the point under the centre pin is returned with result code 10 as "LAT" and
 * "LNG" (decimal text). With "from" = "edit" the map opens on the given "lat"/"lng", otherwise on
 * my location.
 */
class MapsActivity : BaseActivity(), OnMapReadyCallback {
    private lateinit var binding: ActivityMapsBinding
    private var mMap: GoogleMap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMapsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)

        binding.btnMyLocation.setOnClickListener { showMyLocation() }
        binding.fabChangeMapType.setOnClickListener {
            // Switches only between normal and satellite; any other map type becomes normal.
            mMap?.apply { mapType = if (mapType == GoogleMap.MAP_TYPE_NORMAL) GoogleMap.MAP_TYPE_SATELLITE else GoogleMap.MAP_TYPE_NORMAL }
        }
        binding.btnSave.setOnClickListener {
            // Returns early with a warning while the map has not loaded yet.
            val map = mMap ?: return@setOnClickListener showAlert(this, getString(R.string.getteingMapWarn), R.color.yellow)
            val target = map.cameraPosition.target
            // Coordinates are sent as Double.toString text, so a latitude of 31.5 becomes "31.5".
            setResult(10, Intent().putExtra("LAT", target.latitude.toString()).putExtra("LNG", target.longitude.toString()))
            finish()
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        // Missing or unparseable text becomes null, which sends the map to the current location
        // instead.
        val lat = intent.getStringExtra("lat")?.toDoubleOrNull()
        val lng = intent.getStringExtra("lng")?.toDoubleOrNull()
        if (intent.getStringExtra("from") == "edit" && lat != null && lng != null) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(lat, lng), 15f))
        } else {
            showMyLocation()
        }
    }

    /** Centres the map on the last known fix and shows its accuracy. */
    private fun showMyLocation() {
        // Uses the last cached fix rather than requesting a new one. A null location leaves the
        // map and the accuracy text unchanged. mMap may still be null if the button is tapped
        // before the map loads.
        LocationServices.getFusedLocationProviderClient(this).lastLocation.addOnSuccessListener { location ->
            if (location != null) {
                mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), 15f))
                // Accuracy is truncated to whole metres, so 12.7 shows as "± 12 m".
                binding.accuracy.text = "± ${location.accuracy.toInt()} m"
            }
        }
    }
}
