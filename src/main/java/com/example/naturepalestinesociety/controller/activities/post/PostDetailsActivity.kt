/*
 * Shows one observation post received in the intent under "POST": its author, image, species,
 * project, address, time, verified flag, a map and an optional audio clip. onCreate fills the
 * views from the parcelled ObservationItem and copies its coordinates into lat and lng, which
 * onMapReady reads once the map fragment delivers its map. Playback goes through startPlaying and
 * stopPlaying, which share mPlayer, isPlaying and progressValue. seekBarUpdate runs repeatedly on
 * the main-looper handler to move the seek bar. The back button and onDestroy both call
 * stopPlaying, which releases the player and ends that handler chain.
 */
package com.example.naturepalestinesociety.controller.activities.post

import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.SeekBar
import com.example.naturepalestinesociety.R
import com.example.naturepalestinesociety.controller.activities.auth.ProfileActivity
import com.example.naturepalestinesociety.controller.activities.other.MainActivity
import com.example.naturepalestinesociety.databinding.ActivityPostDetailsBinding
import com.example.naturepalestinesociety.helpers.BaseActivity
import com.example.naturepalestinesociety.helpers.focusImage
import com.example.naturepalestinesociety.helpers.formatData
import com.example.naturepalestinesociety.helpers.findDifference
import com.example.naturepalestinesociety.helpers.isInternetAvailable
import com.example.naturepalestinesociety.helpers.language
import com.example.naturepalestinesociety.helpers.loadImage
import com.example.naturepalestinesociety.helpers.localFormat
import com.example.naturepalestinesociety.helpers.logE
import com.example.naturepalestinesociety.helpers.readVariableByLanguage
import com.example.naturepalestinesociety.helpers.setFullScreen
import com.example.naturepalestinesociety.helpers.setLightStatusBar
import com.example.naturepalestinesociety.helpers.toDateTimeFormated
import com.example.naturepalestinesociety.helpers.getAddress
import com.example.naturepalestinesociety.helpers.profile
import com.example.naturepalestinesociety.helpers.userId
import com.example.naturepalestinesociety.models.login.User
import com.example.naturepalestinesociety.models.observation.ObservationItem
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import java.io.IOException

class PostDetailsActivity : BaseActivity(), OnMapReadyCallback {
    private lateinit var binding: ActivityPostDetailsBinding
    private lateinit var data: ObservationItem
    /**
     * Flipped by each tap on play, and set back to false when a track completes or fails to load.
     */
    private var isPlaying: Boolean = false
    private var fileName: String? = null
    private var mPlayer: MediaPlayer? = null
    /**
     * Last playback position in milliseconds. seekBarUpdate and user drags write it, and
     * startPlaying seeks to it, so a new start resumes where the seek bar stood.
     */
    private var progressValue : Int = 0
    private lateinit var mMap: GoogleMap
    private var lat: Double =0.0
    private var lng: Double =0.0
    /**
     * One shared instance, so handler.removeCallbacks can find and cancel the pending update.
     */
    private val runnable : Runnable = Runnable { seekBarUpdate() }
    private val handler = Handler(Looper.getMainLooper())
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPostDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setFullScreen(window)
        setLightStatusBar(window, true)
        binding.imgBack.setOnClickListener {
            stopPlaying()
            finish()
        }
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
        // Throws if the activity is started without a "POST" extra.
        data = intent.getParcelableExtra<ObservationItem>("POST")!!
        fileName = data.audio
        binding.txtUsername.text = data.user.name
        binding.txtPostTitle.text = data.description
        loadImage(binding.imgUser, data.user.photo)
        loadImage(binding.imgPost, data.image)
        binding.txtSpecies.text = readVariableByLanguage(this,data.specie!!, "name_")
        if (data.user_project != null) {
            binding.txtProject.text = data.user_project!!.name
            binding.txtProject.visibility = View.VISIBLE
        }
        // If getAddress throws, the address view keeps its layout text.
        try {
            binding.txtAddress.text =
                "Location: ${data.address} | ${data.city} \n " +
                        getAddress(this, data.lat,data.lang)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        //_________species descreprion____________________
        if (!data.specie!!.description.isNullOrEmpty()) {
            binding.specieDescription.visibility = View.VISIBLE
            binding.description.visibility = View.VISIBLE
            if (language() == "ar") {
            binding.specieDescription.text = "أوصاف الأنواع: "
            binding.description.text = data.specie!!.description }
            else{
                binding.specieDescription.text = "Species Description: "
                binding.description.text = data.specie!!.description
            }
        }
        // Only the audio layout is hidden here; the play listener below is still attached.
        if (fileName.isNullOrEmpty()) {
            binding.layoutAudio.visibility = View.GONE
        }
        binding.play.setOnClickListener {
            when {
                // `or` evaluates both sides. A tap with a null fileName is handled as a stop, so
                // no player is created.
                isPlaying or  (fileName == null) -> {
                    isPlaying = false
                    stopPlaying()
                }
                else -> {
                    isPlaying = true
                    startPlaying()
                }
            }
        }
        binding.imgPost.setOnClickListener {
            focusImage(this,data.image)
        }
        binding.txtPostTitle.text = data.description
        if (data.verified) {
            binding.txtVerified.visibility = View.VISIBLE
        } else {
            binding.txtVerified.visibility = View.GONE
        }
        lat = data.lat
        lng = data.lang
        try {
            // In Arabic the "ago" string comes before the difference, otherwise after. If
            // formatData throws, the date is parsed in the local format instead.
            val newFormat = formatData(data.created_at!!)
            binding.txtTimeAgo.text = if (language() == "ar")
                      getString(R.string.ago) +" "+findDifference(this,newFormat)
                    else findDifference(this, newFormat) + " " + getString(R.string.ago)
        } catch (e: Exception) {
            binding.txtTimeAgo.text = if(language() == "ar") getString(R.string.ago) + " "+ findDifference(this,toDateTimeFormated(data.created_at!!
                    .localFormat()))
            else findDifference(this,toDateTimeFormated(data.created_at!!
                    .localFormat())) + " " +  getString(R.string.ago)
        }
        // As above, a date that formatData rejects is read in the local format instead.
        val newFormat = try { formatData(data.created_at!!) }
            catch (e: Exception) { toDateTimeFormated(data.created_at!!.localFormat()) }
        binding.txtDate.text = "${getString(R.string.observed)} $newFormat"
        // the address is shown only to the post's owner
        if (data.user.id.toString() != userId().toString()){
            binding.txtAddress.visibility = View.GONE
        }
        binding.imgUser.setOnClickListener {
            // Tapping another user's avatar opens ProfileActivity with a User built from the
            // post's author fields. Tapping your own goes to MainActivity.
            if (data.user.id.toString() != userId().toString()){
                startActivity(Intent(this, ProfileActivity::class.java).also {
                    it.putExtra("USER",User(data.user.id
                        ,data.user.name,data.user.email,data.user.bio,data.user.country
                        , data.user.feature,data.user.photo,data.user.fcm_token,data.user.is_public))
                })
            }
            else{
                startMain()
            }
        }
    }

    override fun onDestroy() {
        stopPlaying()
        super.onDestroy()
    }
    private fun startMain(){
        val intent = Intent(this, MainActivity::class.java)
        // The extra key "Start home" is passed with the value "Profile".
        intent.putExtra("Start home","Profile")
        startActivity(intent)
    }
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        // Zoom 12 when online and 7 when offline.
        val zoomSize : Float = if (isInternetAvailable(this)) 12.0F else 7.0F
        logE("lat: $lat")
        logE("lng: $lng")
        // Throws if profile() returns null.
        val profileId = profile()!!.id.toString()
        // A coordinate of exactly 0.0 on either axis leaves the camera unmoved. For example, lat
        // 31.5 with lng 0.0 adds no marker and animates nothing.
        if (lat != 0.0 && lng != 0.0) {
            val location = LatLng(lat, lng)

            // The owner gets a marker and full gestures. Other users get only the camera move,
            // with gestures off and no marker.
            if (data.user.id.toString() == profileId) {
                mMap.addMarker(MarkerOptions().position(location))
                mMap.uiSettings.isAllGesturesEnabled = true

                val cameraPosition = CameraPosition.Builder()
                    .target(location)
                    .zoom(zoomSize)
                    .build()
                mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
            } else {
                mMap.uiSettings.isAllGesturesEnabled = false
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(location, zoomSize))
            }
        }
    }
    private fun startPlaying() {
        // A player kept after a finished track is released before the next one.
        mPlayer?.release()
        mPlayer = MediaPlayer()
        try {
            // On IOException nothing is played: the player is released and play is shown again.
            mPlayer!!.setDataSource(fileName)
            mPlayer!!.prepare()
            mPlayer!!.start()
        } catch (e: IOException) {
            e.printStackTrace()
            Log.e("response", e.message.toString())
            isPlaying = false
            stopPlaying()
            return
        }
        // Reached only after a successful start. The pause icon is shown, the bar and player are
        // moved to progressValue, and the bar's max becomes the track duration in milliseconds.
        // Calling seekBarUpdate then starts the update loop.
        binding.play.setImageResource(R.drawable.ic_not_started_24)
        binding.seekbarProgress.progress = progressValue
        mPlayer!!.seekTo(progressValue)
        binding.seekbarProgress.max = mPlayer!!.duration
        seekBarUpdate()

        // The player is kept and rewound to 0 rather than released, so the next startPlaying
        // releases it first. isPlaying is reset so the next tap starts playback again.
        mPlayer!!.setOnCompletionListener {
            binding.play.setImageResource(R.drawable.ic_media_play)
            isPlaying = false
            mPlayer!!.seekTo(0)
        }
        binding.seekbarProgress.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only drags by the user seek. Progress set by seekBarUpdate arrives with fromUser
                // false and is ignored, so the bar and player do not feed back into each other.
                if (mPlayer != null && fromUser) {
                    mPlayer!!.seekTo(progress)
                    progressValue = progress
                }
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }
    /**
     * When mPlayer is null, the `!!` throws and the catch absorbs it, so this can run any number
     * of times, including before anything has played.
     */
    private fun stopPlaying() {
       try {
           mPlayer!!.release()
       }catch (e: Exception) {
           e.printStackTrace()
       }
        mPlayer = null
        // Cancelling the runnable ends the seek-bar loop. progressValue is left as it was, so the
        // next start resumes there.
        handler.removeCallbacks(runnable)
        binding.play.setImageResource(R.drawable.ic_media_play)
    }
    private fun seekBarUpdate() {
        // After stopPlaying, mPlayer is null, so no position is read.
        if (mPlayer != null) {
            val mCurrentPosition: Int = mPlayer!!.currentPosition
            binding.seekbarProgress.progress = mCurrentPosition
            progressValue = mCurrentPosition
        }
        // Reschedules itself every 100 ms on the main looper, one chain at a time, until
        // stopPlaying removes it.
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, 100)
    }
}
