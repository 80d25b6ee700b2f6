/*
 * Robolectric tests of adding and editing an observation, driven through MainActivity's Add tab
 * and UpdatePostActivity against the stub server at TestSupport.server. Before each test, Hawk is
 * cleared, a new account is registered, and its token and profile are stored. Permissions are
 * granted and a last known GPS fix is set. PlaceNames replaces the Geocoder so that addresses are
 * predictable. Screens are driven by tapping views and by handing activity results back by hand.
 * Outcomes are read from the server's profile endpoint or from the local queue that posts()
 * returns.
 */
package com.example.naturepalestinesociety

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.example.naturepalestinesociety.TestSupport.idleUntil
import com.example.naturepalestinesociety.controller.activities.other.MainActivity
import com.example.naturepalestinesociety.controller.activities.post.ChooseSpeciesActivity
import com.example.naturepalestinesociety.controller.activities.post.ChooseSubSpeciesActivity
import com.example.naturepalestinesociety.controller.activities.post.CreateProjectActivity
import com.example.naturepalestinesociety.controller.activities.post.MapsActivity
import com.example.naturepalestinesociety.controller.activities.post.UpdatePostActivity
import com.example.naturepalestinesociety.controller.activities.post.VoiceRecorder
import com.example.naturepalestinesociety.helpers.addPost
import com.example.naturepalestinesociety.helpers.addProfile
import com.example.naturepalestinesociety.helpers.addToken
import com.example.naturepalestinesociety.helpers.formatLocal
import com.example.naturepalestinesociety.helpers.isLogin
import com.example.naturepalestinesociety.helpers.locationPermissions
import com.example.naturepalestinesociety.helpers.mediaPermissions
import com.example.naturepalestinesociety.helpers.posts
import com.example.naturepalestinesociety.helpers.profile
import com.example.naturepalestinesociety.helpers.recordAudioPermissions
import com.example.naturepalestinesociety.helpers.token
import com.example.naturepalestinesociety.models.login.User
import com.example.naturepalestinesociety.models.observation.CreateObservation
import com.example.naturepalestinesociety.models.observation.ObservationItem
import com.example.naturepalestinesociety.models.profile.Profile
import com.example.naturepalestinesociety.models.project.Project
import com.example.naturepalestinesociety.models.species.Specie
import com.example.naturepalestinesociety.network.response.BaseResponseObject
import com.example.naturepalestinesociety.network.retrofit.ApiRequests
import com.example.naturepalestinesociety.network.retrofit.RetrofitResult
import com.github.dhaval2404.imagepicker.ImagePickerActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.orhanobut.hawk.Hawk
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.io.IOException
import java.time.Duration
import java.util.Date
import java.util.Locale

/** Registers a new user on the stub server and stores the token and profile as sign-in does. */
private fun signIn() {
    // The email carries nanoTime, so every call registers a new account whose observations start
    // empty; the single() and size checks depend on that.
    val body = """{"name_ar":"سامي","name_en":"Sami","email":"u${System.nanoTime()}@example.org","password":"secret12","country_id":"1","fcm_token":""}"""
    // The token is stored before myProfile runs, because call() puts the stored token() on every
    // request as the Authorization header.
    addToken(call(Request.Builder().url(TestSupport.server.baseUrl + "register").post(body.toRequestBody("application/json".toMediaType())))["token"].asString)
    addProfile(myProfile())
    isLogin(true)
}

/** My profile with my observations, as the server has it now. */
private fun myProfile(): Profile = Gson().fromJson(call(Request.Builder().url(TestSupport.server.baseUrl + "profile"))["data"], Profile::class.java)

/**
 * Each request gets the current token() as Authorization; the body is parsed as a JSON object and
 * use closes the response, and a response without a body makes the !! throw.
 */
private fun call(request: Request.Builder) = OkHttpClient().newCall(request.header("Authorization", token()).build()).execute()
    .use { JsonParser.parseString(it.body!!.string()).asJsonObject }

/**
 * Advances the paused main looper by ms and runs the tasks due by then; with the default 0 only
 * tasks already due run.
 */
private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Drops the network (each test starts online); the answer brings it back. */
private fun goOffline(): () -> Unit {
    val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    // The active network is saved before being set to null, so isInternetAvailable, which checks
    // activeNetworkInfo?.isConnected == true, reads false until the returned lambda restores it.
    val network = manager.activeNetworkInfo.also { shadowOf(manager).setActiveNetworkInfo(null) }
    return { shadowOf(manager).setActiveNetworkInfo(network) }
}

/** The screen that `from` started last, launched as the app launches it, with its intent. */
private fun <T : Activity> started(from: Activity, type: Class<T>): Pair<Intent, T> {
    // Takes the next intent `from` started for a result and checks its class, then builds the
    // target with that same intent through setup(), so it sees the extras the app put in.
    val intent = shadowOf(from).nextStartedActivityForResult.intent
    assertEquals(type.name, intent.component!!.className)
    return intent to Robolectric.buildActivity(type, intent).setup().get()
}

/** Hands the result `from` finished with to the screen that started it. */
private fun passBack(to: Activity, intent: Intent, from: Activity) {
    // Delivers the code and intent `from` set as its result to `to`, matched to the request that
    // was started with intent, then idles so the handling posted to the main looper runs.
    shadowOf(to).receiveResult(intent, shadowOf(from).resultCode, shadowOf(from).resultIntent)
    idle()
}

/**
 * The 100 ms idle lets work that the click schedules shortly afterwards run before the next step.
 */
private fun Activity.tap(id: Int) = findViewById<View>(id).performClick().also { idle(100) }

private fun RecyclerView.tapRow(position: Int) {
    // The list has no real layout in a test; measuring it and laying it out at 1080 by 1920
    // creates the view holders, without which findViewHolderForAdapterPosition returns null and
    // the !! throws.
    measure(0, 0); layout(0, 0, 1080, 1920)
    findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    idle()
}

/**
 * A fresh 64-byte file of zeros per call; playback in these tests is set up through
 * ShadowMediaPlayer.
 */
private fun voiceNote() = File(RuntimeEnvironment.getApplication().cacheDir, "note${System.nanoTime()}.m4a").apply { writeBytes(ByteArray(64)) }

/** The device's geocoder: west of the coast is the sea, where no address is found. */
@Implements(Geocoder::class)
class PlaceNames {
    /**
     * Longitudes below 34.9 give no address, so getAddress returns an empty string; others get a
     * line such as Place 31.90, 35.20 for 31.9, 35.2. The %.2f uses the default locale, which
     * updateResources sets to the stored language, here en.
     */
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        if (longitude < 34.9) emptyList() else listOf(Address(Locale.ENGLISH).apply { setAddressLine(0, "Place %.2f, %.2f".format(latitude, longitude)) })
}

/** The answer of one of the app's requests; a failure fails the test. */
private fun <T : Any> await(call: (RetrofitResult<T>) -> Unit): T {
    // Waits on one ApiRequests call: onSuccess keeps the response, and either failure callback
    // throws through error(). A success with a null response keeps answer null, so the idleUntil
    // condition never holds.
    var answer: T? = null
    call(object : RetrofitResult<T>() {
        override fun onSuccess(response: T?) { answer = response }
        override fun onException(message: String) = error(message)
        override fun onFailureInternet(message: String) = error(message)
    })
    idleUntil { answer != null }
    return answer!!
}

/**
 * NATIVE graphics makes Bitmap creation, compression and decoding work on real pixels, which
 * photo() and the 1080 by 1080 size check rely on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlaceNames::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AddTest {
    @get:org.junit.Rule val alerts = SettleAlerts()

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var main: MainActivity

    @Before
    fun signedInHere() {
        // Set before any screen is built, so the elevation lookup goes to the stub server's
        // v1/lookup.
        System.setProperty("elevation.url", TestSupport.server.baseUrl + "v1/lookup")
        // deleteAll drops everything the previous test stored, queued posts included; storing en
        // under the language key makes showFirstTimeLanguageDialog skip its dialog and keeps
        // strings English.
        Hawk.deleteAll()
        Hawk.put("language", "en")
        signIn()
        shadowOf(app).grantPermissions(*(locationPermissions + recordAudioPermissions + mediaPermissions).toTypedArray())
        // The accuracy of 8 and altitude of 812.9 come back on the posted observation as 8.0 and
        // 812, with the altitude cut to an Int.
        here(Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.9; longitude = 35.2; accuracy = 8f; altitude = 812.9 })
    }

    /**
     * With null there is no last known fix, which the validation test uses to post without a
     * location.
     */
    private fun here(location: Location?) =
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location)

    private fun openAddTab(): MainActivity {
        // A fresh MainActivity is built on every call and replaces main, so later lookups go to
        // the newest screen.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A tab whose screen is not in the build yet (Profile) opens as an empty page.
        host().childFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(loader: ClassLoader, name: String) = runCatching { super.instantiate(loader, name) }.getOrElse { Fragment() }
        }
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_add
        idle()
        return main
    }

    private fun host() = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment

    private fun text(id: Int) = main.findViewById<TextView>(id).text.toString()

    /** Taps a button and answers the screen it opens with this result. */
    private fun Activity.answer(button: Int, code: Int, data: Intent) {
        // The screen the tap opens never runs: its intent gets the given code and data straight
        // back, for example code 12 with the fox extras for the species button.
        tap(button)
        shadowOf(this).receiveResult(shadowOf(this).nextStartedActivityForResult.intent, code, data)
        idle()
    }

    /**
     * A blank ARGB_8888 PNG of the given size in the cache, under a unique name.
     */
    private fun photo(width: Int, height: Int) = File(app.cacheDir, "photo${System.nanoTime()}.png")
        .apply { outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }

    /**
     * Opens the edit screen with the item under the POST extra, then idles so its startup work
     * runs.
     */
    private fun edit(item: ObservationItem) =
        Robolectric.buildActivity(UpdatePostActivity::class.java, Intent(app, UpdatePostActivity::class.java).putExtra("POST", item)).setup().get().also { idle() }

    /**
     * Because this is a getter, each use makes a new voice file and an Intent carrying its path
     * under file.
     */
    private val voice get() = Intent().putExtra("file", voiceNote().path)

    /** Taps play on a voice note whose source cannot be loaded: nothing plays and play is shown again. */
    private fun Activity.playUnreadable(source: String) {
        // Registering an IOException for this source makes the player fail to load it, and play
        // must still show ic_media_play afterwards.
        ShadowMediaPlayer.addException(DataSource.toDataSource(source), IOException("unreadable"))
        tap(R.id.play)
        assertEquals(R.drawable.ic_media_play, shadowOf(findViewById<ImageView>(R.id.play).drawable).createdFromResId)
    }
    /**
     * Species id 5 is what later assertions look for on the server's observation.
     */
    private val fox get() = Intent().putExtra("SPECIES_NAME", "Red Fox").putExtra("species", Specie(5, "ثعلب", "Red Fox", "Vulpes vulpes", null))

    @Test
    fun myLocationFillsTheAddressAndAPointPickedOnTheMapReplacesIt() {
        openAddTab()
        assertEquals("Place 31.90, 35.20", text(R.id.txtAddLocation))
        main.tap(R.id.layoutAddLocation)
        val (intent, map) = started(main, MapsActivity::class.java)
        assertEquals(listOf("edit", "31.9", "35.2"), listOf("from", "lat", "lng").map { intent.getStringExtra(it) })
        (map.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync {
            it.moveCamera(CameraUpdateFactory.newLatLng(LatLng(31.77, 35.23)))
        }
        idle()
        map.tap(R.id.btnSave)
        passBack(main, intent, map)
        assertEquals(listOf("Place 31.77, 35.23", "Place 31.77, 35.23"), listOf(text(R.id.txtAddLocation), text(R.id.txtLocation)))
    }

    @Test
    fun speciesAndProjectArePickedOrCreatedThenPostedWithItsFilesAndComeBackNextTime() {
        openAddTab()
        main.tap(R.id.layoutCreateSpecie)
        val (groupsIntent, groups) = started(main, ChooseSpeciesActivity::class.java)
        val groupList = groups.findViewById<RecyclerView>(R.id.recSpecies)
        // The group list is searched only after all 4 groups have loaded.
        idleUntil { groupList.adapter!!.itemCount == 4 }
        groups.findViewById<EditText>(R.id.editSpecies).setText("الثدي")
        groupList.tapRow(0)
        val (speciesIntent, species) = started(groups, ChooseSubSpeciesActivity::class.java)
        species.findViewById<EditText>(R.id.search).setText("vulpes")
        species.findViewById<RecyclerView>(R.id.recSpecies).tapRow(0)
        // The sub-species result goes to the group screen first, which then finishes with its own
        // result for main.
        passBack(groups, speciesIntent, species)
        passBack(main, groupsIntent, groups)

        main.tap(R.id.layoutCreateProject)
        val (projectIntent, projects) = started(main, CreateProjectActivity::class.java)
        // The add button is tapped only once project_local exists in Hawk.
        idleUntil { Hawk.contains("project_local") }
        projects.tap(R.id.fabAdd)
        ShadowDialog.getLatestDialog().apply { findViewById<EditText>(R.id.editProject).setText("Wadi Qelt") }.findViewById<View>(R.id.btnSave).performClick()
        // Waits for the screen to finish with code 11 before its result is passed back.
        idleUntil { shadowOf(projects).resultCode == 11 }
        passBack(main, projectIntent, projects)

        main.answer(R.id.layoutAddVoice, 5000, voice)
        main.answer(R.id.layoutAddPhoto, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo(64, 64))))
        main.findViewById<EditText>(R.id.editObserve).setText("A fox at dusk")
        main.tap(R.id.txtPost)
        idleUntil { myProfile().observations!!.isNotEmpty() }
        val sent = myProfile().observations!!.single()
        assertEquals(listOf("A fox at dusk", 5, "Wadi Qelt", 31.9, 35.2, "Place 31.90, 35.20", 812, 8.0),
            listOf(sent.description, sent.specie!!.id, sent.user_project!!.name, sent.lat, sent.lang, sent.address, sent.elavation, sent.positional_accuray))
        assertTrue(sent.image.startsWith("http") && sent.audio.startsWith("http"))
        // After 2000 ms the app must have moved to the profile tab.
        idle(2000)
        assertEquals(R.id.navigation_profile, host().navController.currentDestination!!.id)

        openAddTab()
        assertEquals(listOf("Red Fox", "Wadi Qelt"), listOf(text(R.id.txtSpecies), text(R.id.txtProject)))
    }

    @Test
    fun photoIsCroppedSquareAndScaledAndAVoiceNotePlaysBackAndCanBeDiscarded() {
        openAddTab()
        main.tap(R.id.layoutAddPhoto)
        val (pickIntent, picker) = started(main, ImagePickerActivity::class.java)
        shadowOf(picker).receiveResult(shadowOf(picker).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo(2400, 1600))))
        passBack(main, pickIntent, picker)
        val picked = BitmapFactory.decodeFile(shadowOf(picker).resultIntent.data!!.path)
        assertEquals(listOf(1080, 1080, View.VISIBLE), listOf(picked.width, picked.height, main.findViewById<View>(R.id.imgPost).visibility))

        main.tap(R.id.layoutAddVoice)
        val (recordIntent, recorder) = started(main, VoiceRecorder::class.java)
        recorder.tap(R.id.button_start_recording)
        recorder.tap(R.id.button_stop_recording)
        recorder.tap(R.id.button_save_recording)
        // The recorder's file is written with 64 bytes so the path exists for the player and for
        // the later deletion check.
        val note = File(shadowOf(recorder).resultIntent.getStringExtra("file")!!).apply { writeBytes(ByteArray(64)) }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(note.path), ShadowMediaPlayer.MediaInfo(3000, 0))
        passBack(main, recordIntent, recorder)
        main.tap(R.id.play)
        idle(1000)
        assertTrue(main.findViewById<SeekBar>(R.id.seekbar_progress).progress >= 1000)
        main.tap(R.id.mediaCancel)
        assertFalse(note.exists())
        assertEquals(View.GONE, main.findViewById<View>(R.id.mediaLayout).visibility)
    }

    @Test
    fun nothingIsSentWithoutSpeciesMediaOrLocationButAPlaceWithoutAddressIsSent() {
        here(null)
        openAddTab()
        // Each post idles 500 ms before the texts on screen are read, so the refusal message has
        // been shown.
        fun post() = main.tap(R.id.txtPost).let { idle(500); main.shownTexts() }
        assertTrue(main.getString(R.string.getting_specieId) in post())
        main.answer(R.id.layoutCreateSpecie, 12, fox)
        assertTrue("At least Audio or Image is Required" in post())
        main.answer(R.id.layoutAddVoice, 5000, voice)
        assertTrue(main.getString(R.string.getting_location) in post())
        assertEquals(0, myProfile().observations!!.size)

        main.answer(R.id.layoutAddLocation, 10, Intent().putExtra("LAT", "31.9").putExtra("LNG", "35.2"))
        main.tap(R.id.imgCancel)
        assertTrue(main.getString(R.string.getting_location) in post())
        main.answer(R.id.layoutAddLocation, 10, Intent().putExtra("LAT", "32.0").putExtra("LNG", "34.5"))
        main.tap(R.id.txtPost)
        idleUntil { myProfile().observations!!.isNotEmpty() }
        assertEquals(listOf(32.0, 34.5, ""), myProfile().observations!!.single().let { listOf(it.lat, it.lang, it.address) })
    }

    @Test
    fun offlineTheObservationIsQueuedWithItsFilesAndHomeSendsItLater() {
        val online = goOffline()
        openAddTab()
        main.answer(R.id.layoutCreateSpecie, 12, fox)
        main.answer(R.id.layoutAddVoice, 5000, voice)
        main.tap(R.id.txtPost)
        val queued = posts().single()
        assertTrue(queued.isOffline && File(queued.audio).exists())
        assertEquals(listOf(31.9, 35.2), listOf(queued.lat, queued.lang))
        assertEquals(0, myProfile().observations!!.size)

        online()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        idleUntil { posts().isEmpty() }
        assertEquals(5, myProfile().observations!!.single().specie!!.id)
    }

    @Test
    fun myObservationIsFilledInAndSavedToTheServerWithTheLookedUpElevation() {
        val project = await<BaseResponseObject<Project>> { ApiRequests().addProject("Olive survey", app, it) }.data!!
        val observation = CreateObservation("Olive grove", "31.9", "35.2", 5, 0, "Ramallah", "Ramallah", 800, "Sami", "0.0", "0.0", project.id.toString(), "11", audio = voiceNote())
        await<BaseResponseObject<String>> { ApiRequests().createObservation(observation, app, it) }
        val before = myProfile().observations!!.single()

        val screen = edit(before)
        assertEquals(listOf("Olive grove", "Olive survey", "Olive"), listOf(R.id.editObserve, R.id.txtProject, R.id.txtSpecies).map { screen.findViewById<TextView>(it).text.toString() })
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.mediaLayout).visibility)
        // The private elevation field is read by reflection; the wait ends once it reads 0, the
        // value the saved observation must carry.
        val elevation = UpdatePostActivity::class.java.getDeclaredField("elevation").apply { isAccessible = true }
        idleUntil { elevation.getInt(screen) == 0 }

        screen.playUnreadable(before.audio)
        screen.findViewById<EditText>(R.id.editObserve).setText("Olive grove, 12 trees")
        val online = goOffline()
        screen.tap(R.id.txtPost)
        assertTrue(screen.getString(R.string.no_internet_connection) in screen.shownTexts())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        online()
        screen.tap(R.id.txtPost)
        idleUntil { myProfile().observations!!.single().description == "Olive grove, 12 trees" }
        val after = myProfile().observations!!.single()
        assertEquals(0, after.elavation)
        assertEquals(listOf(before.lat, before.lang, before.audio, project), listOf(after.lat, after.lang, after.audio, after.user_project))

        // A new voice note replaces the kept one.
        val again = edit(after)
        again.answer(R.id.layoutAddVoice, 5000, voice)
        again.tap(R.id.txtPost)
        idleUntil { myProfile().observations!!.single().audio != after.audio }

        // Leaving while the voice note plays leaves no progress updates running.
        val latest = myProfile().observations!!.single()
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(latest.audio), ShadowMediaPlayer.MediaInfo(3000, 0))
        val playing = Robolectric.buildActivity(UpdatePostActivity::class.java, Intent(app, UpdatePostActivity::class.java).putExtra("POST", latest)).setup()
        idle()
        playing.get().tap(R.id.play)
        playing.pause().stop().destroy()
        // The 300 ms real sleep comes before the 5-second idle, so work posted in that time also
        // runs; after that no task may be left scheduled on the main looper.
        Thread.sleep(300)
        idle(5000)
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).nextScheduledTaskTime)
    }

    @Test
    fun queuedObservationIsEditedInTheQueueWhenOfflineAndNeedsAProject() {
        val me = profile()!!
        // Built with the stored profile as its user and with a local photo and voice file, and
        // added to the queue.
        val queued = ObservationItem(1, "Hoopoe at dawn", 35.2, 31.9, 5.0, false, "Ramallah", "Ramallah", 800, me.name, 0.0, 0.0,
            User(me.id, me.name, me.email, me.bio, me.country, 0, me.photo, me.fcm_token, "0"), null,
            Specie(2, "هدهد", "Eurasian Hoopoe", "Upupa epops", null), photo(8, 8).absolutePath, voiceNote().absolutePath, formatLocal(Date()), false, true)
        addPost(queued)
        goOffline()
        val screen = edit(queued)
        screen.findViewById<EditText>(R.id.editObserve).setText("Hoopoe at dusk")

        screen.tap(R.id.txtPost)
        assertTrue(screen.getString(R.string.project_name) + " " + screen.getString(R.string.is_required) in screen.shownTexts())
        assertEquals(listOf(queued), posts())

        screen.answer(R.id.layoutCreateProject, 11, Intent().putExtra("PROJECT", Project(3, "Birds of Ramallah")))
        screen.tap(R.id.txtPost)
        val edited = posts().single()
        assertEquals(listOf("Hoopoe at dusk", 31.9, 35.2, "Birds of Ramallah", true, queued.image), listOf(edited.description, edited.lat, edited.lang, edited.user_project?.name, edited.isOffline, edited.image))
    }
}
