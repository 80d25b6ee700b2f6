/*
 * Lets the user compose and post a nature observation by choosing a species, an optional project,
 * a location, a photo and/or a voice recording, plus a description. Species, project, location and
 * recording come back from launched activities through activityResultLauncher, keyed by custom
 * result codes; the photo arrives through onActivityResult, and the device's last known fix is
 * fetched on the first resume. Posting validates the selections, builds a CreateObservation, then
 * either sends it to the API when online or stores an ObservationItem locally when offline, and
 * navigates to the profile two seconds later. After a successful online post the chosen project
 * and species are written to shared preferences, and they are read back on the first resume.
 * Recorded audio can be previewed with a MediaPlayer whose seek bar is refreshed every 100 ms by a
 * main-thread handler.
 */
package com.example.naturepalestinesociety.controller.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import android.widget.SeekBar
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.Navigation
import com.example.naturepalestinesociety.R
import com.example.naturepalestinesociety.controller.activities.post.ChooseSpeciesActivity
import com.example.naturepalestinesociety.controller.activities.post.CreateProjectActivity
import com.example.naturepalestinesociety.controller.activities.post.MapsActivity
import com.example.naturepalestinesociety.controller.activities.post.VoiceRecorder
import com.example.naturepalestinesociety.databinding.FragmentAddBinding
import com.example.naturepalestinesociety.helpers.BaseFragment
import com.example.naturepalestinesociety.helpers.addPost
import com.example.naturepalestinesociety.helpers.formatLocal
import com.example.naturepalestinesociety.helpers.getAddress
import com.example.naturepalestinesociety.helpers.locationPermissions
import com.example.naturepalestinesociety.helpers.mediaPermissions
import com.example.naturepalestinesociety.helpers.getRealPathFromURI
import com.example.naturepalestinesociety.helpers.recordAudioPermissions
import com.example.naturepalestinesociety.helpers.getText
import com.example.naturepalestinesociety.helpers.isInternetAvailable
import com.example.naturepalestinesociety.helpers.loadImage
import com.example.naturepalestinesociety.helpers.profile
import com.example.naturepalestinesociety.helpers.requestPermissions
import com.example.naturepalestinesociety.helpers.showAlert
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
 * Also acts as the map callback, so onMapReady receives the map requested in initView.
 */
class AddFragment : BaseFragment(), OnMapReadyCallback {

    private lateinit var binding: FragmentAddBinding
    /**
     * Set from the picked image's URI in onActivityResult; it is sent as a file and its absolute
     * path is also passed through isImageNull.
     */
    private var imageFile: File? = null
    /**
     * Set from the recorder's result and cleared by the media cancel button; the file is deleted
     * after a successful online post or on cancel.
     */
    private var audioFile: File? = null
    private var project: Project? = null
    private var species: Specie? = null
    private var specieName = ""
    /**
     * The point that is posted; validation fails while it is null.
     */
    private var location: LatLng? = null
    /**
     * Text copies of the chosen coordinates, passed to MapsActivity so it can open on the current
     * pick, and read by onMapReady.
     */
    var lat: String? = null
    var lng: String? = null
    /**
     * Always assigned the same string as myAddreess, so city and address carry one value.
     */
    private var mCity: String? = null
    private var myAddreess: String? = null
    /**
     * Filled from the device fix (Location.accuracy, in metres) and truncated to Int when posting;
     * it stays 0 until a fix arrives.
     */
    private var accuracy: Float = 0.toFloat()
    /**
     * Altitude of the device fix in metres, truncated; a location picked on the map leaves it
     * unchanged.
     */
    private var elevation: Int = 0
    private var exifLatLong = FloatArray(2)
    private lateinit var mFusedLocationClient: FusedLocationProviderClient
    private lateinit var mMap: GoogleMap
    private var profile: Profile? = null
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>
    private var mPlayer: MediaPlayer? = null
    /**
     * Toggle state for the play button; the completion listener resets it when the track ends.
     */
    private var isPlaying = false
    /**
     * Playback position in milliseconds, kept across stopPlaying so the next start resumes there;
     * for example, stopping at 3200 makes the next start seek to 3200.
     */
    private var progressValue = 0
    /**
     * Guards onResume so that returning from the picker activities does not refetch the location
     * or overwrite choices with the saved ones.
     */
    private var isFirstLoad = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The runnable must exist before any playback starts, because seekBarUpdate dereferences
        // it with !!.
        runnable = Runnable { seekBarUpdate() }
        binding = FragmentAddBinding.inflate(inflater, container, false)

        initView()

        return binding.root
    }

    /**
     * onResume runs again after each launched activity returns, so the one-time work sits behind
     * isFirstLoad.
     */
    override fun onResume() {
        super.onResume()
        if (isFirstLoad) {
            // Fetches the device location inside the block handed to the permission helper, then
            // restores the saved project and species right away.
            requireActivity().requestPermissions(locationPermissions) {
                getCurrentLocation()
            }
            restoreLastUsedSelections()
            isFirstLoad = false
        }
    }

    //====================================================================================================

    private fun initView() {

        // The fused client is created here so that getCurrentLocation, called from onResume, can
        // use it.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())

        val mapFragment =
            childFragmentManager.findFragmentById(R.id.mapLocation) as SupportMapFragment
        // The map arrives asynchronously in onMapReady; until then mMap is uninitialised, and code
        // that draws on it either checks for that or runs only after a user action.
        mapFragment.getMapAsync(this)
        getProfileLocal()
        initBottomSheet()

        // Cancelling clears the location with its address and city, so none of them is sent and
        // validation asks for a location again.
        binding.imgCancel.setOnClickListener {
            binding.layoutLocation.visibility = View.GONE
            lat = null
            lng = null
            location = null
            myAddreess = null
            mCity = null
        }

        // Stops playback, deletes the recording from disk and forgets it, so validation again
        // requires a photo or a new recording.
        binding.mediaCancel.setOnClickListener {
            binding.mediaLayout.visibility = View.GONE
            stopPlaying()
            if (audioFile!!.exists()) audioFile!!.delete()
            audioFile = null
        }

        // A single button acts as play and stop; stopping releases the player, and the next press
        // builds a new one that resumes from progressValue.
        binding.play.setOnClickListener {
            if (!isPlaying && audioFile != null) {
                isPlaying = true
                startPlaying()
            } else {
                isPlaying = false
                stopPlaying()
            }
        }

        // Nothing is sent unless isValidated passes, which also ensures that the species, address
        // and city are non-null before the !! uses below.
        binding.txtPost.setOnClickListener {
            if (isValidated()){
                // The project is optional, so projectId may be null.
                val projectId = project?.id?.toString()
                 showCustomProgress(false)
                 // The arguments are positional and follow CreateObservation's constructor order,
                 // including the two file paths produced by isImageNull and isAudioNull.
                 val observation = CreateObservation(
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
                     audioFile,
                     isImageNull(),
                     isAudioNull())

                // The connectivity check decides between the network request and local storage;
                // both paths end by navigating to the profile.
                val isOnline = requireActivity().isInternetAvailable()
                if (isOnline){
                    createObservationRequest(observation)
                }else{
                    createObservationLocal(observation)
                }
            }
        }
    }


    /**
     * Reads the stored profile through the profile() helper and shows its name and photo; the
     * profile is needed later for the user name and the offline user data.
     */
    private fun getProfileLocal() {
        profile = profile()!!
        binding.txtUsername.text = profile!!.name
        binding.imgUser.loadImage(profile!!.photo)
    }

    /**
     * The sheet opens expanded, so the add options are visible at once; each option launches an
     * activity whose result is handled by activityResultLauncher.
     */
    private fun initBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(binding.root.findViewById(R.id.bottomSheet))
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

        binding.bottomSheet.layoutCreateProject.setOnClickListener {
            val intent = Intent(requireContext(), CreateProjectActivity::class.java)
            activityResultLauncher.launch(intent)
        }

        binding.bottomSheet.layoutCreateSpecie.setOnClickListener {
            val intent = Intent(requireContext(), ChooseSpeciesActivity::class.java)
            activityResultLauncher.launch(intent)
        }

        // MapsActivity is launched only from inside the location-permission block.
        binding.bottomSheet.layoutAddLocation.setOnClickListener {
            requireActivity().requestPermissions(locationPermissions) {
                val intent = Intent(requireContext(), MapsActivity::class.java)

                // When coordinates already exist, they are sent with from=edit so the map opens on
                // the current point instead of a fresh pick.
                if (lat?.isNotEmpty() == true) {
                    intent.putExtra("from", "edit")
                    intent.putExtra("lat", lat)
                    intent.putExtra("lng", lng)
                }
                activityResultLauncher.launch(intent)
            }
        }

        binding.bottomSheet.layoutAddVoice.setOnClickListener {
            requireActivity().requestPermissions(recordAudioPermissions) {
                val intent = Intent(requireContext(), VoiceRecorder::class.java)
                activityResultLauncher.launch(intent)
            }
        }

        // The picker is started against this fragment, so its result lands in onActivityResult
        // rather than in activityResultLauncher.
        binding.bottomSheet.layoutAddPhoto.setOnClickListener {
            requireActivity().requestPermissions(mediaPermissions) {
                ImagePicker.with(this)
                    .crop(1f, 1f)            //Crop image(Optional), Check Customization for more option
                    .compress(1024)         //Final image size will be less than 1 MB(Optional)
                    .maxResultSize(1080, 1080)  //Final image resolution will be less than 1080 x 1080(Optional)
                    .start()
            }
        }
    }

    /**
     * Posts the observation through ApiRequests; each callback dismisses the progress indicator,
     * and only the success branch delays that dismissal.
     */
    private fun createObservationRequest(observation: CreateObservation) {

        ApiRequests().createObservation(observation, requireActivity(), object :
            RetrofitResult<BaseResponseObject<String>>() {
            override fun onSuccess(response: BaseResponseObject<String>?) {
                // A response whose status is false is shown as a yellow warning using its data
                // text, and the user stays on the form.
                if (response!!.status) {
                    requireActivity().showAlert(response.data!!, R.color.green)
                    // clean audio
                    if (audioFile != null && audioFile!!.exists()) audioFile!!.delete()
                    // Save the selected project and species for next time
                    saveLastUsedSelections()

                    // The two-second delay leaves the success alert visible before the progress
                    // indicator closes and the profile screen opens.
                    Handler(Looper.myLooper()!!).postDelayed({
                        dismissCustomProgress()
                        Navigation.findNavController(binding.root)
                            .navigate(R.id.action_navigation_add_to_navigation_profile)
                    }, 2000)
                } else {
                    dismissCustomProgress()
                    requireActivity().showAlert(response.data.toString(), R.color.yellow)
                }
            }

            // Network failures and exceptions differ only in alert colour, yellow or red; the form
            // keeps its state so the user can retry.
            override fun onFailureInternet(message: String) {
                dismissCustomProgress()
                requireActivity().showAlert(message, R.color.yellow)
            }

            override fun onException(message: String) {
                dismissCustomProgress()
                requireActivity().showAlert(message, R.color.red)
            }
        })
    }

    /**
     * Builds the offline record from the validated observation plus the in-memory location,
     * profile, project and species, and stores it with addPost; it never calls
     * saveLastUsedSelections.
     */
    private fun createObservationLocal(observation: CreateObservation) {
        val observationItem = ObservationItem(
            1,
            observation.description,
            location!!.longitude,
            location!!.latitude,
            observation.positionalAccuracy.toDouble(),
            false,
            observation.address,
            observation.city,
            observation.elevation,
            observation.nativeUsername,
            observation.exifLocationLatitude.toDouble(),
            observation.exifLocationLongitude.toDouble(),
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
            project,
            species!!,
            isImageNull(),
            isAudioNull(),
            formatLocal(Calendar.getInstance().time),
            false,
            true
        )
        // The creation time is taken from the device clock through formatLocal at the moment of
        // building the record.
        addPost(observationItem)
        requireActivity().showAlert(
            "Created completed offline successfully ",
            R.color.green
        )
        // Uses the same two-second delayed navigation as the online success path.
        Handler(Looper.myLooper()!!).postDelayed({
            dismissCustomProgress()
            Navigation.findNavController(binding.root)
                .navigate(R.id.action_navigation_add_to_navigation_profile)
        }, 2000)
    }

    /**
     * Each returns the file's absolute path, or an empty string when no file was chosen.
     */
    private fun isAudioNull() = if (audioFile == null) "" else audioFile!!.absolutePath
    private fun isImageNull() = if (imageFile == null) "" else imageFile!!.absolutePath

    /**
     * Receives only the ImagePicker result; the other pickers report through
     * activityResultLauncher with their own result codes.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            //Image Uri will not be null for RESULT_OK
            if (data!!.data != null) {
                imageFile = if (data.data.toString().contains("content", true)) {
                    val realPath = getRealPathFromURI(requireContext(), data.data)
                    if (realPath != null) File(realPath) else null
                } else {
                    File(data.data!!.path ?: "")
                }

                binding.imgPost.visibility = View.VISIBLE
                // The preview is loaded from the URI string rather than from imageFile, so it
                // shows even when resolving the path failed.
                binding.imgPost.loadImage(data.data!!.toString())
            }

        } else if (resultCode == ImagePicker.RESULT_ERROR) {
            // ImagePicker.getError turns the returned intent into a message for the toast.
            Toast.makeText(requireContext(), ImagePicker.getError(data), Toast.LENGTH_SHORT).show()
        }
    }

    //====================================================================================================

    val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->

        // Select Location
        if (result.resultCode == 10) {
            // Result code 10 carries the picked coordinates as the strings LAT and LNG.
            val data = result.data
            if (data != null) {
                lat = data.getStringExtra("LAT")!!
                lng = data.getStringExtra("LNG")!!
                // Redraws the map marker and camera at the picked point and sets location, which
                // validation and posting read.
                getSelectedLocation(lat!!.toDouble(), lng!!.toDouble())
                // The reverse-geocoded address fills both the address and the city and is shown in
                // the sheet.
                myAddreess = requireContext().getAddress(lat!!.toDouble(), lng!!.toDouble())
                mCity = myAddreess
                binding.bottomSheet.txtAddLocation.text = myAddreess
            }
        }

        // Select project
        else if (result.resultCode == 11) {
            val data = result.data
            if (data != null) {
                // Result code 11 carries the created or selected project as a Parcelable.
                project = data.getParcelableExtra("PROJECT")
                binding.txtProject.visibility = View.VISIBLE
                binding.txtProject.text = project!!.name
                binding.bottomSheet.txtAddProject.text = getString(R.string.select_create_project)
            }
        }

        // Select specie
        else if (result.resultCode == 12) {
            val data = result.data
            if (data != null) {
                // Result code 12 carries the display name separately from the Parcelable species,
                // and the name is shown as given.
                specieName = data.getStringExtra("SPECIES_NAME")!!
                species = data.getParcelableExtra("species")!!
                binding.txtSpecies.visibility = View.VISIBLE
                binding.txtSpecies.text = specieName
                binding.bottomSheet.txtAddSpecie.text = getString(R.string.select_a_specie)
            }
        }

        // Record Voice
        else if (result.resultCode == 5000) {
            val data = result.data
            if (data != null) {
                // Result code 5000 carries the recording's file path; showing the media layout
                // enables preview and cancel.
                audioFile = File(data.getStringExtra("file")!!)
                binding.mediaLayout.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Shared by the location picker, the device fix and onMapReady: clears the old marker, shows
     * the address, marks the point, zooms to level 9, reveals the location row and returns the
     * point.
     */
    private fun getSelectedLocation(lat: Double, lng: Double): LatLng {

        // Clearing first keeps a single marker on the map after each new choice.
        mMap.clear()
        val address = requireContext().getAddress(lat, lng)
        binding.txtLocation.text = address

        location = LatLng(lat, lng)
        mMap.addMarker(MarkerOptions().position(location!!))
        val cameraPosition =
            CameraPosition.Builder().target(location).zoom(9f).build()
        mMap.animateCamera(
            CameraUpdateFactory.newCameraPosition(
                cameraPosition
            )
        )

        binding.layoutLocation.visibility = View.VISIBLE
        // The cast cannot fail, because location was assigned a non-null LatLng above.
        return location as LatLng
    }

    /**
     * Stores the map for later drawing; if a location arrived before the map was ready, it is
     * drawn here.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap

        // Gestures are disabled, so the map only previews the chosen point and cannot be panned.
        mMap.uiSettings.isAllGesturesEnabled = false

        // lat and lng are set when getCurrentLocation or a map pick ran before the map became
        // available.
        if (lat != null && lng != null) {
            binding.layoutLocation.visibility = View.VISIBLE
            val locationEdit = getSelectedLocation(lat!!.toDouble(), lng!!.toDouble())
            mMap.moveCamera(CameraUpdateFactory.newLatLng(locationEdit))
            val edit = CameraPosition.Builder().target(locationEdit).zoom(9f).build()
            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(edit))
        }
    }


    /**
     * Checks species, then media, then location, and reports only the first failure; for example,
     * with a species and a photo but a cancelled location it shows the location message.
     */
    private fun isValidated(): Boolean {
        if (species == null) {
            showAlert(getString(R.string.getting_specieId))
            return false
        }

        // A post needs at least one of the two media files, and either one alone is enough.
        if (audioFile == null && imageFile == null) {
            showAlert("At least Audio or Image is Required")
            return false
        }

        // Address and city are checked too, because the post dereferences them with !!.
        if (location == null || mCity == null || myAddreess == null) {
            showAlert(getString(R.string.getting_location))
            return false
        }


        return true
    }

    /**
     * Uses the last known fix rather than requesting a new one; on success it fills the
     * coordinates, accuracy, elevation and address together.
     */
    private fun getCurrentLocation() {
        try {
            // lastLocation can deliver null when no recent fix is cached; nothing is set then, and
            // validation later asks for a location.
            mFusedLocationClient.lastLocation.addOnSuccessListener { location ->
                if (location != null) {
                    this.location = LatLng(location.latitude, location.longitude)
                    lat = location.latitude.toString()
                    lng = location.longitude.toString()
                    accuracy = location.accuracy
                    elevation = location.altitude.toInt()
                    myAddreess = requireContext().getAddress(location.latitude, location.longitude)
                    mCity = myAddreess
                    requireActivity().showAlert(getString(R.string.location_obtained), R.color.green)
                    binding.layoutLocation.visibility = View.VISIBLE
                    binding.bottomSheet.txtAddLocation.text = myAddreess

                    // Before the map is ready, onMapReady shows this location instead.
                    if (::mMap.isInitialized) getSelectedLocation(location.latitude, location.longitude)
                }
            }
        } catch (e: SecurityException) {
            // Ignored when location permission is missing
        }
    }

    /**
     * Runs once on the first resume; a project or species chosen afterwards replaces the restored
     * one.
     */
    private fun restoreLastUsedSelections() {
        // The same file and keys are used by saveLastUsedSelections.
        val sharedPreferences = requireActivity().getSharedPreferences("NPS_Prefs", Context.MODE_PRIVATE)
        
        // Restore last project
        val lastProjectJson = sharedPreferences.getString("last_project", null)
        if (lastProjectJson != null) {
            try {
                val gson = com.google.gson.Gson()
                // A stored value that fails to parse or dereference is skipped, and that selection
                // stays empty.
                project = gson.fromJson(lastProjectJson, Project::class.java)
                binding.txtProject.visibility = View.VISIBLE
                binding.txtProject.text = project!!.name
                binding.bottomSheet.txtAddProject.text = getString(R.string.using_last_project)
            } catch (e: Exception) {
                // Ignore parsing errors
            }
        }
        
        // Restore last species  
        val lastSpeciesJson = sharedPreferences.getString("last_species", null)
        if (lastSpeciesJson != null) {
            try {
                val gson = com.google.gson.Gson()
                species = gson.fromJson(lastSpeciesJson, Specie::class.java)
                // The display name falls back from English to Arabic to Latin, and to an empty
                // string when all three are null.
                specieName = species!!.name_en ?: species!!.name_ar ?: species!!.name_la ?: ""
                binding.txtSpecies.visibility = View.VISIBLE
                binding.txtSpecies.text = specieName
                binding.bottomSheet.txtAddSpecie.text = getString(R.string.using_last_species)
            } catch (e: Exception) {
                // Ignore parsing errors
            }
        }
    }

    /**
     * Called only after a successful online post; it stores the current project and species as
     * Gson JSON under the keys that restoreLastUsedSelections reads.
     */
    private fun saveLastUsedSelections() {
        val sharedPreferences = requireActivity().getSharedPreferences("NPS_Prefs", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        
        // A null project or species leaves the previously stored value in place instead of
        // clearing it.
        if (project != null) {
            val gson = com.google.gson.Gson()
            editor.putString("last_project", gson.toJson(project))
        }
        if (species != null) {
            val gson = com.google.gson.Gson()
            editor.putString("last_species", gson.toJson(species))
        }
        
        // apply writes asynchronously, so the navigation that follows is not held up.
        editor.apply()
    }

    /**
     * Shorthand for a yellow warning, used by the validation checks.
     */
    private fun showAlert(message: String) {
        requireActivity().showAlert(message, R.color.yellow)
    }

    /**
     * Creates a fresh player for the recorded file, prepares it synchronously, resumes from
     * progressValue and starts the seek-bar loop.
     */
    private fun startPlaying() {
        // A player kept after a finished track is released before the next one.
        mPlayer?.release()
        mPlayer = MediaPlayer()
        try {
            mPlayer!!.setDataSource(audioFile!!.absolutePath)
            // prepare runs on the calling thread, so the file is read before start.
            mPlayer!!.prepare()
            mPlayer!!.start()
        } catch (e: IOException) {
            e.printStackTrace()
            // A recording that cannot be prepared leaves nothing to play.
            isPlaying = false
            stopPlaying()
            return
        }
        binding.play.setImageResource(R.drawable.ic_not_started_24)
        // The seek bar's maximum is the track duration in milliseconds, so progress and seek
        // positions share one unit.
        binding.seekbarProgress.progress = progressValue
        mPlayer!!.seekTo(progressValue)
        binding.seekbarProgress.max = mPlayer!!.duration
        seekBarUpdate()
        mPlayer!!.setOnCompletionListener {
            binding.play.setImageResource(R.drawable.ic_media_play)
            isPlaying = false
            // After completion the player is rewound but not released; the next play releases it,
            // creates a new MediaPlayer and picks up from progressValue.
            mPlayer!!.seekTo(0)
        }
        // Only user drags seek the player, so the loop's own progress updates do not feed back
        // into seekTo.
        binding.seekbarProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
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
     * Assigned in onCreateView; it stays null before that.
     */
    private var runnable: Runnable? = null
    /**
     * Bound to the main looper, so seek-bar updates run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Releases the player, forgets it and stops the update loop; progressValue is kept so the next
     * play resumes.
     */
    private fun stopPlaying() {
        // With no player, the !! throws and the catch absorbs it, so this can be called whether or
        // not anything is playing.
        try {
            mPlayer!!.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mPlayer = null
        runnable?.let { handler.removeCallbacks(it) }
        binding.play.setImageResource(R.drawable.ic_media_play)
    }

    /**
     * Copies the player's position into the seek bar and progressValue, then schedules itself
     * again.
     */
    private fun seekBarUpdate() {
        if (mPlayer != null) {
            val mCurrentPosition = mPlayer!!.currentPosition
            binding.seekbarProgress.progress = mCurrentPosition
            progressValue = mCurrentPosition
        }
        // The loop posts every 100 ms on the main looper, one chain at a time, until stopPlaying
        // removes it.
        handler.removeCallbacks(runnable!!)
        handler.postDelayed(runnable!!, 100)
    }

    /**
     * Releasing the player and stopping the loop before the view goes away keeps the handler from
     * touching the binding afterwards.
     */
    override fun onDestroyView() {
        stopPlaying()
        super.onDestroyView()
    }
}
