/*
 * Edits an observation passed in through the "POST" intent extra. Once the map is ready the form
 * is filled from it, and the user may change its description, project, species, location, photo
 * and voice note. The result goes to the server, or, for an offline post without a connection, is
 * written back locally. Picks from other screens return through one result launcher keyed by
 * result code, while the photo picker returns through the older onActivityResult. Location fields
 * are shared by the map, the address text, an elevation lookup and validation, and a single
 * MediaPlayer plays the voice note with a main-looper runnable moving the seek bar.
 */
package com.example.naturepalestinesociety.controller.activities.post

import android.content.Intent
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.SeekBar
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.naturepalestinesociety.R
import com.example.naturepalestinesociety.databinding.ActivityUpdatePostBinding
import com.example.naturepalestinesociety.helpers.BaseActivity
import com.example.naturepalestinesociety.helpers.formatLocal
import com.example.naturepalestinesociety.helpers.getInternetConnection
import com.example.naturepalestinesociety.helpers.getRealPathFromURI
import com.example.naturepalestinesociety.helpers.getText
import com.example.naturepalestinesociety.helpers.getAddress
import com.example.naturepalestinesociety.helpers.locationPermissions
import com.example.naturepalestinesociety.helpers.mediaPermissions
import com.example.naturepalestinesociety.helpers.recordAudioPermissions
import com.example.naturepalestinesociety.helpers.isInternetAvailable
import com.example.naturepalestinesociety.helpers.loadImage
import com.example.naturepalestinesociety.helpers.profile
import com.example.naturepalestinesociety.helpers.readVariableByLanguage
import com.example.naturepalestinesociety.helpers.requestPermissions
import com.example.naturepalestinesociety.helpers.setFullScreen
import com.example.naturepalestinesociety.helpers.setLightStatusBar
import com.example.naturepalestinesociety.helpers.showAlert
import com.example.naturepalestinesociety.helpers.updatePost
import com.example.naturepalestinesociety.models.elevation.ElevationResponse
import com.example.naturepalestinesociety.models.login.User
import com.example.naturepalestinesociety.models.observation.CreateObservation
import com.example.naturepalestinesociety.models.observation.ObservationItem
import com.example.naturepalestinesociety.models.profile.Profile
import com.example.naturepalestinesociety.models.project.Project
import com.example.naturepalestinesociety.models.species.Specie
import com.example.naturepalestinesociety.network.response.BaseResponseObject
import com.example.naturepalestinesociety.network.retrofit.ApiRequests
import com.example.naturepalestinesociety.network.retrofit.RetrofitResult
import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.io.File
import java.io.IOException
import java.util.Calendar

/**
 * Implements OnMapReadyCallback so that onMapReady, not onCreate, is where the observation is read
 * into the form; mMap can only be used from that point on.
 */
class UpdatePostActivity : BaseActivity(), OnMapReadyCallback {

    private lateinit var binding: ActivityUpdatePostBinding

    /**
     * Set to expanded in initBottomSheet so the project, species, location, voice and photo
     * actions show at once.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>

    /**
     * Coordinates kept as strings from the observation or the map picker; they are handed back to
     * the picker so it opens on the current point.
     */
    internal var lat: String? = null
    internal var lng: String? = null
    /**
     * After a map pick, mCity and myAddreess hold the same getAddress text; from the observation
     * they are its city and address. Posting needs both non-null.
     */
    private var mCity: String? = null
    private var myAddreess: String? = null
    /**
     * The point that is sent and marked; set by initObservation and by every call to
     * getSelectedLocation.
     */
    private var location: LatLng? = null

    /**
     * The post being edited: its id addresses the server update and its isOffline flag decides the
     * no-connection path.
     */
    private var observation: ObservationItem? = null
    private var species: Specie? = null
    private var project: Project? = null
    private var specieName = ""
    private var profile: Profile? = null
    /**
     * Starts at 0, is taken from the observation, and is replaced when an elevation lookup
     * succeeds; a failed lookup keeps the earlier value.
     */
    private var elevation = 0
    private var accuracy = 0f
    private var isPlaying: Boolean = false
    /**
     * A new image or recording replaces these; for an existing post, initObservation builds
     * audioFile from the stored audio string.
     */
    private var audioFile: File? = null
    private var imageFile: File? = null
    private var isConnected: Boolean = false
    /**
     * Stored media names of the observation; they let validation pass with no new file, and
     * fileName is the player's source ahead of audioFile.
     */
    private var fileName: String? = null
    private var imageName: String? = null
    private var mPlayer: MediaPlayer? = null
    /**
     * Last playback position in milliseconds; startPlaying seeks to it so playback resumes where
     * the seek bar was.
     */
    private var progressValue = 0
    /**
     * Sent as two strings in CreateObservation and parsed back to Double in
     * updateObservationLocal.
     */
    private var exifLatLong = FloatArray(2)

    private lateinit var mFusedLocationClient: FusedLocationProviderClient
    private lateinit var mMap: GoogleMap

    /**
     * Kept as fields so stopPlaying can remove the same runnable that seekBarUpdate posts on this
     * handler.
     */
    private val runnable: Runnable = Runnable { seekBarUpdate() }
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Applies the full-screen, light status bar look; initView then does all setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpdatePostBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setFullScreen(window)
        setLightStatusBar(window, true)
        initView()
    }

    private fun initView() {
        // The class-typed getParcelableExtra exists from API 33, and older versions use the
        // untyped overload. A missing extra leaves observation null, and onMapReady then fills
        // nothing.
        observation = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("POST", ObservationItem::class.java)
        } else {
            intent.getParcelableExtra("POST")
        }
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        isConnected = getInternetConnection(this)
        val mapFragment = supportFragmentManager.findFragmentById(R.id.mapLocation) as SupportMapFragment
        // The map loads asynchronously; until onMapReady runs, the form shows only the profile.
        mapFragment.getMapAsync(this)
        // The profile's name and photo show first and are later replaced by the observation
        // author's in initObservation.
        getProfileLocal()
        initBottomSheet()

        //region========================== onClick Listners =====================================
        binding.mediaCancel.setOnClickListener {
            // Cancelling removes the voice note from the form: the file is deleted if present and
            // audioFile cleared, so it is neither checked as new media nor sent.
            binding.mediaLayout.visibility = View.GONE
            if (audioFile!!.exists()) audioFile!!.delete()
            audioFile = null
        }

        binding.play.setOnClickListener {
            // A tap while idle with a voice note starts playback; any other tap releases the
            // player.
            if (!isPlaying && audioFile != null) {
                isPlaying = true
                startPlaying()
            } else {
                isPlaying = false
                stopPlaying()
            }
        }

        binding.txtPost.setOnClickListener {
            if (isValidated()) {
                // Validation has already required a project, so projectId holds its id as text.
                val projectId = project?.id?.toString()
                // Each outcome closes this progress: the server callbacks, the delayed close after
                // a local update, or the no-connection branch.
                showCustomProgress(false)
                // The !! on myAddreess, mCity and species rely on isValidated, and location is
                // non-null, so the coordinate strings hold numbers. Accuracy is truncated, for
                // example 12.8 becomes 12.
                val post = CreateObservation(
                    getText(binding.editObserve),
                    location?.latitude.toString(),
                    location?.longitude.toString(),
                    accuracy.toInt(),
                    0,
                    myAddreess!!,
                    mCity!!,
                    elevation,
                    profile!!.name,
                    exifLatLong[0].toString(),
                    exifLatLong[1].toString(),
                    projectId,
                    species!!.id.toString(),
                    imageFile,
                    // The kept voice note of a sent observation is its web address, not a file
                    // here; it is not sent again, and the server keeps it.
                    audioFile?.takeIf { it.exists() }
                )

                // The server update is used whenever there is a network connection. Without one,
                // only a post flagged isOffline is updated locally; otherwise the progress is
                // closed and the missing connection is shown.
                if (isInternetAvailable(this)) {
                    updateObservationRequest(observation!!.id, post)
                } else if (observation!!.isOffline) {
                    updateObservationLocal(post)
                } else {
                    dismissCustomProgress()
                    showAlert(getString(R.string.no_internet_connection))
                }
            }
        }
    }

    /**
     * Reads the stored profile, which updateObservationLocal later copies into the offline post's
     * User, and shows its name and photo.
     */
    private fun getProfileLocal() {
        profile = profile()
        binding.txtUsername.text = profile!!.name
        binding.imgUser.loadImage(profile!!.photo)
    }

    private fun initBottomSheet() {
        // The sheet is looked up from the root view by id, while its children are reached through
        // binding.bottomSheet.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.root.findViewById<ConstraintLayout>(R.id.bottomSheet))
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

        binding.bottomSheet.layoutCreateProject.setOnClickListener {
            val intent = Intent(this, CreateProjectActivity::class.java)
            // The project, species, location and voice screens all go through
            // activityResultLauncher, whose handler tells their results apart by resultCode alone.
            activityResultLauncher.launch(intent)
        }

        binding.bottomSheet.layoutCreateSpecie.setOnClickListener {
            val intent = Intent(this, ChooseSpeciesActivity::class.java)
            activityResultLauncher.launch(intent)
        }

        binding.bottomSheet.layoutAddLocation.setOnClickListener {
            // The picker opens only after location permissions are granted; when lat is set, it
            // receives the current point and "from" set to "edit".
            requestPermissions(locationPermissions){
                val intent = Intent(this, MapsActivity::class.java)
                if (!lat.isNullOrEmpty()) {
                    intent.putExtra("from", "edit").putExtra("lat", lat).putExtra("lng", lng)
                }
                activityResultLauncher.launch(intent)
            }

        }

        binding.bottomSheet.layoutAddVoice.setOnClickListener {
            requestPermissions(recordAudioPermissions){
                val intent = Intent(this, VoiceRecorder::class.java)
                activityResultLauncher.launch(intent)
            }

        }

        binding.bottomSheet.layoutAddPhoto.setOnClickListener {
            requestPermissions(mediaPermissions){
                // The picker is started the older request-code way, so its result arrives in
                // onActivityResult; it asks for a square crop and a size capped at 1080 by 1080.
                ImagePicker.with(this).crop(1f, 1f).compress(1024).maxResultSize(1080, 1080).start()
            }
        }
    }

    /**
     * Sends the edited fields for the observation id. On a true status, the server's message shows
     * in green, the local recording is deleted, and the screen closes after 2000 ms so the message
     * can be read. A false status closes the progress and keeps the form as it is, so the user can
     * try again.
     */
    private fun updateObservationRequest(id: Int, observation: CreateObservation) {

        ApiRequests().updateObservation(id, observation, this, object : RetrofitResult<BaseResponseObject<String>>() {
            override fun onSuccess(response: BaseResponseObject<String>?) {
                if (response!!.status) {
                    showAlert(this@UpdatePostActivity, response.data!!, R.color.green)
                    if (audioFile != null) {
                        if (audioFile!!.exists()) audioFile!!.delete()
                    }
                    Handler(Looper.myLooper()!!).postDelayed({
                        dismissCustomProgress()
                        onBackPressedDispatcher.onBackPressed()
                    }, 2000)
                } else {
                    dismissCustomProgress()
                    showAlert(this@UpdatePostActivity,response.data.toString(), R.color.yellow)
                }
            }

            // Connection failures show in yellow and exceptions in red; both keep the screen and
            // form open.
            override fun onFailureInternet(message: String) {
                dismissCustomProgress()
                showAlert(this@UpdatePostActivity, message, R.color.yellow)
            }

            override fun onException(message: String) {
                dismissCustomProgress()
                showAlert(this@UpdatePostActivity,message, R.color.red)
            }


        })

    }

    /**
     * Rebuilds the edited post as an ObservationItem flagged isOffline and hands it to updatePost
     * together with the original observation. Media are stored as path strings from isImageNull
     * and isAudioNull, the user is built from the stored profile, and the time is the current
     * moment formatted by formatLocal. The screen closes after 1000 ms.
     */
    private fun updateObservationLocal(post: CreateObservation) {
        val post = ObservationItem(
            1,
            post.description,
            location!!.longitude,
            location!!.latitude,
            post.positionalAccuracy.toDouble(),
            false,
            post.address,
            post.city,
            post.elevation,
            post.nativeUsername,
            post.exifLocationLatitude.toDouble(),
            post.exifLocationLongitude.toDouble(),
            User(
                profile!!.id,
                profile!!.name,
                profile!!.email,
                profile!!.bio,
                profile!!.country,
                0,
                profile!!.photo,
                profile!!.fcm_token,
                profile!!.is_public.toString()
            ),
            project!!,
            species!!,
            isImageNull(),
            isAudioNull(),
            formatLocal(Calendar.getInstance().time),
            isOffline = true
        )
        updatePost(observation!!, post)
        showAlert(this,"Update completed offline successfully ",R.color.green)
        Handler(Looper.myLooper()!!).postDelayed({
            dismissCustomProgress()
            onBackPressedDispatcher.onBackPressed()
        }, 1000)
    }

    /**
     * Returns the recording's absolute path, or "" when there is none, the same empty value
     * initObservation treats as no audio.
     */
    private fun isAudioNull(): String {
        return if (audioFile != null) {
            audioFile!!.absolutePath
        } else {
            ""
        }
    }

    /**
     * A new image wins; otherwise the observation's stored image name is kept, and "" is returned
     * only when neither exists.
     */
    private fun isImageNull(): String {
        return if (imageFile != null) {
            imageFile!!.absolutePath
        } else {
            imageName ?: ""
        }
    }
    /**
     * Registered as a field initializer so registration happens before the activity starts, as
     * registerForActivityResult requires. Codes: 10 location, 11 project, 12 species, 5000
     * recording; any other code, including a cancel, changes nothing.
     */
    internal var activityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        Log.d("TAG", "onActivityResult: ")
        if (result.resultCode == 10) {
            result.data?.let {
                // Picked strings such as "31.5" and "35.1" are parsed, the map moves to that
                // point, a new elevation lookup runs, and one address text fills both mCity and
                // myAddreess.
                lat = it.getStringExtra("LAT")!!
                lng = it.getStringExtra("LNG")!!
                getSelectedLocation(lat!!.toDouble(), lng!!.toDouble())
                mCity = getAddress(this, lat!!.toDouble(), lng!!.toDouble())
                myAddreess = mCity
                binding.bottomSheet.txtAddLocation.text = mCity
                Log.d("TAG", "onCreateView:address $mCity")
            }
        } else if (result.resultCode == 11) {
            val data = result.data
            if (data != null) {
                // A result without a data intent is ignored; otherwise the picked project replaces
                // the current one and its name is shown.
                project = data.getParcelableExtra("PROJECT")
                binding.txtProject.visibility = View.VISIBLE
                binding.txtProject.text = project!!.name
            }
        } else if (result.resultCode == 12) {
            val data = result.data
            if (data != null) {
                // The species object is what gets posted; the returned name is only displayed.
                specieName = data.getStringExtra("SPECIES_NAME")!!
                species = data.getParcelableExtra<Specie>("species")!!
                binding.txtSpecies.visibility = View.VISIBLE
                binding.txtSpecies.text = specieName
            }
        } else if (result.resultCode == 5000) {
            val data = result.data
            if (data != null) {
                val file = data.getStringExtra("file")
                // The recorder returns a file path, and the new file becomes audioFile with the
                // player row shown.
                audioFile = File(file!!)
                binding.mediaLayout.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Handles only the image picker's result. RESULT_OK turns the returned URI into imageFile and
     * previews the URI, RESULT_ERROR shows the picker's error text, and other codes are ignored.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            RESULT_OK -> {
                data!!.data?.let {
                    var file: File? = null

                    // content URIs have to be resolved to a real file path
                    if (data.data.toString().contains("content", true)) {
                        val realPath = getRealPathFromURI(this, data.data);
                        file = if (realPath != null) File(realPath) else null
                    } else {
                        file = File(data.data!!.path ?: "")
                    }

                    imageFile = file
                    binding.imgPost.visibility = View.VISIBLE
                    binding.imgPost.loadImage(data.data.toString())
                    Log.d("TAG", "onActivityResult:imageFile $imageFile")
                }
            }

            ImagePicker.RESULT_ERROR -> {
                Toast.makeText(this, ImagePicker.getError(data), Toast.LENGTH_SHORT).show()
            }

        }
    }


    /**
     * Everything that draws on mMap waits for this callback, including initObservation, since
     * getSelectedLocation adds a marker. The observation's point gets two markers, an untitled one
     * and the titled one below. Any exception, from filling the form or from the map calls, ends
     * in the same log and toast.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap

        try {
            // The form is filled from the observation first, so its location gets the marker.
            observation?.let { initObservation(it) }
            // Add a marker at the specified location, if not null
            location?.let {
                val markerOptions = MarkerOptions().position(it).title("Marker Title")
                mMap.addMarker(markerOptions)
                mMap.moveCamera(CameraUpdateFactory.newLatLng(it))
            } ?: run {
                // Handle the case where location is null
                Toast.makeText(this, "Location data is not available.", Toast.LENGTH_SHORT).show()
            }

            // Configure UI settings
            mMap.uiSettings?.apply {
                isZoomControlsEnabled = true
            }

        } catch (e: Exception) {
            // Log the exception and handle the failure to set up the map
            Log.e("UpdatePostActivity", "Error setting up the map", e)
            // Show an error message to the user
            Toast.makeText(this, "Failed to set up the map properly.", Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Copies the observation into the views and into the fields that validation and posting read,
     * so an unchanged form can be posted back as it is. The species name is read for the current
     * language through readVariableByLanguage with the "name_" prefix. Image and audio are only
     * marked present when their strings are non-empty.
     */
    private fun initObservation(observation: ObservationItem) {
        binding.imgUser.loadImage(observation.user.photo)
        binding.txtUsername.text = observation.user.name
        binding.editObserve.setText(observation.description)
        elevation = observation.elavation
        accuracy = observation.positional_accuray.toFloat()
        project = observation.user_project
        species = observation.specie
        project?.let { binding.txtProject.text = it.name; binding.txtProject.visibility = View.VISIBLE }
        binding.txtSpecies.text = readVariableByLanguage(this, species!!, "name_").toString()
        binding.txtSpecies.visibility = View.VISIBLE

        if (observation.image.isNotEmpty()) {
            binding.imgPost.loadImage(observation.image)
            binding.imgPost.visibility = View.VISIBLE
            imageName = observation.image
        }

        if (observation.audio.isNotEmpty()) {
            audioFile = File(observation.audio)
            binding.mediaLayout.visibility = View.VISIBLE
            fileName = observation.audio
        }

        // Setting location, mCity and myAddreess here meets the location check in isValidated
        // without a new pick.
        lat = observation.lat.toString()
        lng = observation.lang.toString()
        mCity = observation.city
        myAddreess = observation.address

        location = LatLng(observation.lat, observation.lang)
        getSelectedLocation(observation.lat, observation.lang)


        dismissCustomProgress()
    }

    /**
     * Shows the point's address, stores the point in location, adds a marker and animates to zoom
     * 9, shows the location row and starts an elevation lookup. Each call adds a marker and keeps
     * the earlier ones.
     */
    private fun getSelectedLocation(lat: Double, lng: Double): LatLng {
        binding.txtLocation.text = getAddress(this, lat, lng)
        location = LatLng(lat, lng)
        mMap.addMarker(MarkerOptions().position(location!!))
        val cameraPosition = CameraPosition.Builder().target(location!!).zoom(9f).build()
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
        binding.layoutLocation.visibility = View.VISIBLE
        getElevationRequest()

        return location!!
    }

    /**
     * Sends the current location as "lat,lng", for example "31.5,35.1"; the service address can be
     * overridden by the elevation.url system property. Only the first result's elevation is kept,
     * and exceptions and connection failures are ignored, leaving the previous value.
     */
    private fun getElevationRequest() {
        ApiRequests().getElevation(
            System.getProperty("elevation.url") ?: "https://api.open-elevation.com/api/v1/lookup",
            "${location!!.latitude},${location!!.longitude}",
            this,
            object : RetrofitResult<ElevationResponse>() {
                override fun onSuccess(response: ElevationResponse?) {
                    elevation = response!!.results[0].elevation
                }

                override fun onException(message: String) {}

                override fun onFailureInternet(message: String) {}


            })
    }

    /**
     * Checks in a fixed order and stops at the first failure with a yellow alert: description,
     * project, species, media, then location. Media pass if any of audioFile, imageFile, fileName
     * or imageName is present, so a post with a stored image passes without a new photo.
     */
    private fun isValidated(): Boolean {
        if (binding.editObserve.text.toString().isEmpty()) {
            showAlert(getString(R.string.post_details) + " " + getString(R.string.is_required))
            return false
        } else if (project == null) {
            showAlert(getString(R.string.project_name) + " " + getString(R.string.is_required))
            return false
        } else if (species == null) {
            showAlert(getString(R.string.getting_specieId))
            return false
        } else if ((audioFile == null && imageFile == null) && (fileName.isNullOrEmpty() && imageName.isNullOrEmpty())) {
            showAlert("At least Audio or Image is Required")
            return false
        } else if (location == null || mCity == null || myAddreess == null) {
            showAlert(getString(R.string.getting_location))
            return false
        }
        return true
    }

    /**
     * Shorthand for the yellow warning used by validation and the no-connection branch.
     */
    private fun showAlert(msg: String) {
        showAlert(this, msg, R.color.yellow)
    }


    // region=============== MediaPlayer ======================
    private fun startPlaying() {
        // A player kept after a finished track is released before the next one.
        mPlayer?.release()
        // A fresh player is made for each start, and prepare runs synchronously, so this call
        // waits until the source is ready.
        mPlayer = MediaPlayer()
        try {
            // fileName, set from the observation, is chosen ahead of the recording's path.
            mPlayer!!.setDataSource(fileName ?: audioFile!!.absolutePath)
            mPlayer!!.prepare()
            mPlayer!!.start()
        } catch (e: IOException) {
            e.printStackTrace()
            // A source that cannot be prepared leaves nothing to play.
            isPlaying = false
            stopPlaying()
            return
        }
        binding.play.setImageResource(R.drawable.ic_not_started_24)
        // Resumes at progressValue, and the bar's maximum becomes the duration in milliseconds, so
        // bar progress and player position share units.
        binding.seekbarProgress.progress = progressValue
        mPlayer!!.seekTo(progressValue)
        binding.seekbarProgress.max = mPlayer!!.duration

        // Starts the 100 ms loop that moves the bar.
        seekBarUpdate()
        // On completion the player is rewound to 0 and kept instead of released; the next start
        // releases it.
        mPlayer!!.setOnCompletionListener {
            binding.play.setImageResource(R.drawable.ic_media_play)
            isPlaying = false
            mPlayer!!.seekTo(0)
        }

        binding.seekbarProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags seek: updates from seekBarUpdate arrive with fromUser false, so
                // the bar does not push the player back to where it just was.
                if (mPlayer != null && fromUser) {
                    mPlayer!!.seekTo(progress)
                    progressValue = progress
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

        })

    }

    /**
     * Releases the player, stops the bar loop and resets the icon. With no player the !! throws
     * and the catch absorbs it, so onDestroy may call this at any time.
     */
    private fun stopPlaying() {
        try {
            mPlayer!!.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mPlayer = null
        handler.removeCallbacks(runnable)
        binding.play.setImageResource(R.drawable.ic_media_play)
    }

    private fun seekBarUpdate() {
        if (mPlayer != null) {
            // The position goes to both the bar and progressValue, so a later start resumes from
            // here.
            val mCurrentPosition = mPlayer!!.currentPosition
            binding.seekbarProgress.progress = mCurrentPosition
            progressValue = mCurrentPosition
        }
        // This reposts itself every 100 ms on the main looper, one chain at a time, until
        // stopPlaying removes it.
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, 100)
    }

    override fun onDestroy() {
        // Stopping first releases the player and removes the pending runnable, so neither outlives
        // the activity.
        stopPlaying()
        super.onDestroy()
    }
    // endregion=============== MediaPlayer ======================
}
