package com.example.naturepalestinesociety

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.example.naturepalestinesociety.controller.activities.other.MainActivity
import com.example.naturepalestinesociety.controller.activities.post.ChooseSpeciesActivity
import com.example.naturepalestinesociety.controller.activities.post.ChooseSubSpeciesActivity
import com.example.naturepalestinesociety.controller.activities.post.CreateProjectActivity
import com.example.naturepalestinesociety.controller.activities.post.MapsActivity
import com.example.naturepalestinesociety.controller.activities.post.VoiceRecorder
import com.example.naturepalestinesociety.helpers.addProfile
import com.example.naturepalestinesociety.helpers.addToken
import com.example.naturepalestinesociety.helpers.isLogin
import com.example.naturepalestinesociety.helpers.posts
import com.example.naturepalestinesociety.helpers.token
import com.example.naturepalestinesociety.models.profile.Profile
import com.example.naturepalestinesociety.models.species.Specie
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
import java.time.Duration
import java.util.Locale

/** Registers a new user on the stub server and stores the token and profile as sign-in does. */
internal fun signIn() {
    val body = """{"name_ar":"سامي","name_en":"Sami","email":"u${System.nanoTime()}@example.org","password":"secret12","country_id":"1","fcm_token":""}"""
    addToken(call(Request.Builder().url(TestSupport.server.baseUrl + "register").post(body.toRequestBody("application/json".toMediaType())))["token"].asString)
    addProfile(myProfile())
    isLogin(true)
}

/** My profile with my observations, as the server has it now. */
internal fun myProfile(): Profile = Gson().fromJson(call(Request.Builder().url(TestSupport.server.baseUrl + "profile"))["data"], Profile::class.java)

private fun call(request: Request.Builder) = OkHttpClient().newCall(request.header("Authorization", token()).build()).execute()
    .use { JsonParser.parseString(it.body!!.string()).asJsonObject }

internal fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Drops the network (each test starts online) and returns it. */
internal fun goOffline(): NetworkInfo? {
    val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return manager.activeNetworkInfo.also { shadowOf(manager).setActiveNetworkInfo(null) }
}

internal fun goOnline(network: NetworkInfo?) =
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(network)

/** The answer of one of the app's requests; a failure fails the test. */
internal fun <T : Any> await(call: (RetrofitResult<T>) -> Unit): T {
    var answer: T? = null
    call(object : RetrofitResult<T>() {
        override fun onSuccess(response: T?) { answer = response }
        override fun onException(message: String) = error(message)
        override fun onFailureInternet(message: String) = error(message)
    })
    TestSupport.idleUntil { answer != null }
    return answer!!
}

/** The screen that `from` started last, launched as the app launches it, with its intent. */
internal fun <T : Activity> started(from: Activity, type: Class<T>): Pair<Intent, T> {
    val intent = shadowOf(from).nextStartedActivityForResult.intent
    assertEquals(type.name, intent.component!!.className)
    return intent to Robolectric.buildActivity(type, intent).setup().get()
}

/** Hands the result `from` finished with to the screen that started it. */
internal fun answer(to: Activity, intent: Intent, from: Activity) {
    shadowOf(to).receiveResult(intent, shadowOf(from).resultCode, shadowOf(from).resultIntent)
    idle()
}

internal fun Activity.tap(id: Int) = findViewById<View>(id).performClick().also { idle(100) }

internal fun RecyclerView.tapRow(position: Int) {
    measure(0, 0); layout(0, 0, 1080, 1920)
    findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    idle()
}

/** The device's geocoder: west of the coast is the sea, where no address is found. */
@Implements(Geocoder::class)
class PlaceNames {
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        if (longitude < 34.9) emptyList() else listOf(Address(Locale.ENGLISH).apply { setAddressLine(0, "Place %.2f, %.2f".format(latitude, longitude)) })
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlaceNames::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AddTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var main: MainActivity

    @Before
    fun signedInHere() {
        TestSupport.server
        Hawk.deleteAll()
        Hawk.put("language", "en")
        signIn()
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.RECORD_AUDIO", "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_IMAGES",
            "android.permission.READ_MEDIA_VIDEO", "android.permission.CAMERA", "android.permission.POST_NOTIFICATIONS")
        here(Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.9; longitude = 35.2; accuracy = 8f; altitude = 812.9 })
    }

    private fun here(location: Location?) =
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location)

    private fun openAddTab(): MainActivity {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_add
        idle()
        return main
    }

    private fun text(id: Int) = main.findViewById<TextView>(id).text.toString()

    /** Taps a button of the Add tab and answers the screen it opens with this result. */
    private fun answer(button: Int, code: Int, data: Intent) {
        main.tap(button)
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, code, data)
        idle()
    }

    private fun voiceNote() = File(app.cacheDir, "note${System.nanoTime()}.m4a").apply { writeBytes(ByteArray(64) { it.toByte() }) }

    private fun photo(width: Int, height: Int) = File(app.cacheDir, "photo${System.nanoTime()}.png")
        .apply { outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }

    private val fox = Specie(5, "ثعلب أحمر", "Red Fox", "Vulpes vulpes", null)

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
        answer(main, intent, map)
        assertEquals(listOf("Place 31.77, 35.23", "Place 31.77, 35.23"), listOf(text(R.id.txtAddLocation), text(R.id.txtLocation)))
    }

    @Test
    fun speciesAndProjectArePickedOrCreatedThenPostedWithItsFilesAndComeBackNextTime() {
        openAddTab()
        main.tap(R.id.layoutCreateSpecie)
        val (groupsIntent, groups) = started(main, ChooseSpeciesActivity::class.java)
        val groupList = groups.findViewById<RecyclerView>(R.id.recSpecies)
        TestSupport.idleUntil { groupList.adapter!!.itemCount == 4 }
        groups.findViewById<EditText>(R.id.editSpecies).setText("الثدي")
        groupList.tapRow(0)
        val (speciesIntent, species) = started(groups, ChooseSubSpeciesActivity::class.java)
        species.findViewById<EditText>(R.id.search).setText("vulpes")
        species.findViewById<RecyclerView>(R.id.recSpecies).tapRow(0)
        answer(groups, speciesIntent, species)
        answer(main, groupsIntent, groups)

        main.tap(R.id.layoutCreateProject)
        val (projectIntent, projects) = started(main, CreateProjectActivity::class.java)
        TestSupport.idleUntil { Hawk.contains("project_local") }
        projects.tap(R.id.fabAdd)
        ShadowDialog.getLatestDialog().apply { findViewById<EditText>(R.id.editProject).setText("Wadi Qelt") }.findViewById<View>(R.id.btnSave).performClick()
        TestSupport.idleUntil { shadowOf(projects).resultCode == 11 }
        answer(main, projectIntent, projects)

        answer(R.id.layoutAddVoice, 5000, Intent().putExtra("file", voiceNote().path))
        answer(R.id.layoutAddPhoto, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo(64, 64))))
        main.findViewById<EditText>(R.id.editObserve).setText("A fox at dusk")
        main.tap(R.id.txtPost)
        TestSupport.idleUntil { myProfile().observations!!.isNotEmpty() }
        val sent = myProfile().observations!!.single()
        assertEquals(listOf("A fox at dusk", 5, "Wadi Qelt", 31.9, 35.2, "Place 31.90, 35.20", 812, 8.0),
            listOf(sent.description, sent.specie!!.id, sent.user_project!!.name, sent.lat, sent.lang, sent.address, sent.elavation, sent.positional_accuray))
        assertTrue(sent.image.startsWith("http") && sent.audio.startsWith("http"))
        idle(2000)
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        assertEquals(R.id.navigation_profile, host.navController.currentDestination!!.id)

        openAddTab()
        assertEquals(listOf("Red Fox", "Wadi Qelt"), listOf(text(R.id.txtSpecies), text(R.id.txtProject)))
    }

    @Test
    fun photoIsCroppedSquareAndScaledAndAVoiceNotePlaysBackAndCanBeDiscarded() {
        openAddTab()
        main.tap(R.id.layoutAddPhoto)
        val (pickIntent, picker) = started(main, ImagePickerActivity::class.java)
        shadowOf(picker).receiveResult(shadowOf(picker).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo(2400, 1600))))
        answer(main, pickIntent, picker)
        val picked = BitmapFactory.decodeFile(shadowOf(picker).resultIntent.data!!.path)
        assertEquals(listOf(1080, 1080, View.VISIBLE), listOf(picked.width, picked.height, main.findViewById<View>(R.id.imgPost).visibility))

        main.tap(R.id.layoutAddVoice)
        val (recordIntent, recorder) = started(main, VoiceRecorder::class.java)
        recorder.tap(R.id.button_start_recording)
        recorder.tap(R.id.button_stop_recording)
        recorder.tap(R.id.button_save_recording)
        val note = File(shadowOf(recorder).resultIntent.getStringExtra("file")!!).apply { writeBytes(ByteArray(64)) }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(note.path), ShadowMediaPlayer.MediaInfo(3000, 0))
        answer(main, recordIntent, recorder)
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
        fun post() = main.tap(R.id.txtPost).let { idle(500); main.shownTexts() }
        assertTrue(main.getString(R.string.getting_specieId) in post())
        answer(R.id.layoutCreateSpecie, 12, Intent().putExtra("SPECIES_NAME", "Red Fox").putExtra("species", fox))
        assertTrue("At least Audio or Image is Required" in post())
        answer(R.id.layoutAddVoice, 5000, Intent().putExtra("file", voiceNote().path))
        assertTrue(main.getString(R.string.getting_location) in post())
        assertEquals(0, myProfile().observations!!.size)

        answer(R.id.layoutAddLocation, 10, Intent().putExtra("LAT", "32.0").putExtra("LNG", "34.5"))
        main.tap(R.id.txtPost)
        TestSupport.idleUntil { myProfile().observations!!.isNotEmpty() }
        assertEquals(listOf(32.0, 34.5, ""), myProfile().observations!!.single().let { listOf(it.lat, it.lang, it.address) })
    }

    @Test
    fun offlineTheObservationIsQueuedWithItsFilesAndHomeSendsItLater() {
        val network = goOffline()
        openAddTab()
        answer(R.id.layoutCreateSpecie, 12, Intent().putExtra("SPECIES_NAME", "Red Fox").putExtra("species", fox))
        answer(R.id.layoutAddVoice, 5000, Intent().putExtra("file", voiceNote().path))
        main.tap(R.id.txtPost)
        val queued = posts().single()
        assertTrue(queued.isOffline && File(queued.audio).exists())
        assertEquals(listOf(31.9, 35.2), listOf(queued.lat, queued.lang))
        assertEquals(0, myProfile().observations!!.size)

        goOnline(network)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        TestSupport.idleUntil { posts().isEmpty() }
        assertEquals(5, myProfile().observations!!.single().specie!!.id)
    }
}
