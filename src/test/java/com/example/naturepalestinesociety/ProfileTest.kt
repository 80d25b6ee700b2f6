/*
 * Robolectric tests of the Profile tab and the edit-profile, settings and contact screens, run
 * against the shared stub server. setUp points the portal.base.url property at that server, wipes
 * Hawk storage, fixes the language and captures the default active network once. Capturing it lets
 * network(true) restore it after network(false) removes it. api sends authenticated requests with
 * the stored token: a GET without form fields and a POST with them. Tests create data through api
 * and signIn, build screens with Robolectric, click through helpers that idle the main looper, and
 * read the intents the screens started with next.
 */
package com.example.naturepalestinesociety

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.naturepalestinesociety.TestSupport.idleUntil
import com.example.naturepalestinesociety.controller.activities.auth.EditProfileActivity
import com.example.naturepalestinesociety.controller.activities.auth.SettingsActivity
import com.example.naturepalestinesociety.controller.activities.auth.SplashActivity
import com.example.naturepalestinesociety.controller.activities.other.ContactUsActivity
import com.example.naturepalestinesociety.controller.activities.other.MainActivity
import com.example.naturepalestinesociety.controller.activities.other.WebViewActivity
import com.example.naturepalestinesociety.controller.activities.post.PostDetailsActivity
import com.example.naturepalestinesociety.controller.activities.post.UpdatePostActivity
import com.example.naturepalestinesociety.controller.fragments.ProfileFragment
import com.example.naturepalestinesociety.helpers.*
import com.example.naturepalestinesociety.models.login.Login
import com.example.naturepalestinesociety.models.login.User
import com.example.naturepalestinesociety.models.observation.ObservationItem
import com.example.naturepalestinesociety.models.profile.Profile
import com.example.naturepalestinesociety.network.response.AuthResponse
import com.example.naturepalestinesociety.network.retrofit.ApiRequests
import com.example.naturepalestinesociety.network.retrofit.RetrofitResult
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.orhanobut.hawk.Hawk
import com.skydoves.powerspinner.PowerSpinnerView
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import java.util.Date

/** The Profile tab and the settings screens it opens, against the stub API server. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    @get:org.junit.Rule val alerts = SettleAlerts()

    private val app get() = RuntimeEnvironment.getApplication()
    private val cm get() = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * Holds the original network info. It must be read before any test sets the network to null,
     * which setUp does; otherwise network(true) would restore null.
     */
    private val online = lazy { cm.activeNetworkInfo }

    @Before
    fun setUp() {
        // Sets portal.base.url to the stub server's address before any screen is built.
        System.setProperty("portal.base.url", TestSupport.server.baseUrl)
        Hawk.deleteAll()
        Hawk.put("language", "en")
        online.value
    }

    /**
     * Sends a synchronous request carrying the stored token as Authorization and parses the reply
     * with Gson. Without form fields the builder stays a GET: api("profile") reads the profile,
     * while api("profile", "bio_en" to ...) posts an update.
     */
    private fun api(path: String, vararg form: Pair<String, String>): JsonObject = OkHttpClient().newCall(
        Request.Builder().url(TestSupport.server.baseUrl + path).header("Authorization", token()).apply {
            if (form.isNotEmpty()) post(FormBody.Builder().apply { form.forEach { add(it.first, it.second) } }.build())
        }.build()
    ).execute().use { Gson().fromJson(it.body!!.string(), JsonObject::class.java) }

    /** Registers a new user at the stub server and signs the app in as them, as LoginActivity does. */
    private fun signIn(email: String = "u${System.nanoTime()}@example.org"): Profile {
        // Stores the returned token and sets the login flag before myProfile runs, because its GET
        // sends that token. The e-mail defaults to a nanoTime one, unique per call.
        addToken(api("register", "name_en" to "Rana", "email" to email, "password" to "secret1", "country_id" to "1")["token"].asString)
        isLogin(true)
        return myProfile()
    }

    /**
     * Fetches the current profile and also writes it to local storage, so each call refreshes what
     * the screens and later assertions read.
     */
    private fun myProfile() = Gson().fromJson(api("profile")["data"], Profile::class.java).also { addProfile(it) }

    /**
     * Creates an observation for the signed-in user with fixed place fields; the default empty
     * project means the observation is in no project.
     */
    private fun observe(text: String, specie: Int, project: String = "") = api("create_observation", "description" to text,
        "latitude" to "31.8", "longitude" to "35.4", "specie_id" to "$specie", "user_project_id" to project,
        "address" to "Wadi Qelt", "city" to "Jericho", "native_username" to "Rana")

    /**
     * Switches between the captured network info and none.
     */
    private fun network(on: Boolean) = shadowOf(cm).setActiveNetworkInfo(if (on) online.value else null)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The !! fails the test on a missing view, and idling afterwards lets the click's posted work
     * finish.
     */
    private fun click(view: View?) = view!!.performClick().also { idle() }

    private fun Activity.click(id: Int) = click(findViewById(id))

    /**
     * Presses the yes button of the most recent dialog, the confirmation that delete and logout
     * show.
     */
    private fun confirm() = click(ShadowDialog.getLatestDialog().findViewById(R.id.btnYes))

    /**
     * Pops the next intent recorded as started, or returns null when nothing was started.
     */
    private fun next() = shadowOf(app).nextStartedActivity

    /**
     * The "Start home" extra set to "Profile" opens MainActivity on the Profile tab. The fragment
     * is index 0 among the navigation host's child fragments.
     */
    private fun profileTab(): ProfileFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(app, MainActivity::class.java).putExtra("Start home", "Profile")).setup().get()
        idle()
        return main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments[0] as ProfileFragment
    }

    private fun RecyclerView.rows(): List<View> {
        // Measures with an unspecified size and lays out at 1080 by 20000 pixels so every row
        // exists as a child. With a real screen height, later rows would be missing from
        // getChildAt.
        measure(0, 0); layout(0, 0, 1080, 20000)
        return (0 until childCount).map { getChildAt(it) }
    }

    private fun ProfileFragment.titles() =
        requireView().findViewById<RecyclerView>(R.id.recPosts).rows().map { it.findViewById<TextView>(R.id.txtPostTitle).text.toString() }

    private fun ProfileFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun profileShowsMeAndMyObservationsNewestFirstAndUploadsTheQueuedOne() {
        signIn()
        api("profile", "bio_en" to "Birds of the Jordan valley")
        observe("Hoopoe", 2)
        observe("Gazelle", 4)
        // Lists are newest first, so index 0 is Gazelle. Its copy, renamed Fox, stamped with the
        // current time and marked offline, is queued locally as an unsent post.
        val gazelle = myProfile().observations!![0]
        addPost(gazelle.copy(description = "Fox", created_at = formatLocal(Date()), isOffline = true))
        network(false)
        val tab = profileTab()

        // The counts still read 2 because the queued post has not reached the server, yet it is
        // listed first as the newest and shows its waiting mark.
        assertEquals(listOf("Rana", "Palestine", "2", "2"), listOf(R.id.txtUsername, R.id.txtCountry, R.id.txtObservations, R.id.txtSpecies).map { tab.text(it) })
        assertTrue(tab.text(R.id.txtAboutInfo).startsWith("Birds of the Jordan valley"))
        assertEquals(listOf("Fox", "Gazelle", "Hoopoe"), tab.titles())
        assertEquals(View.VISIBLE, tab.requireView().findViewById<RecyclerView>(R.id.recPosts).rows()[0].findViewById<View>(R.id.imgWaiting).visibility)

        network(true)
        tab.onRefresh()
        // Each poll refetches the profile; the wait ends when the queue is empty, the server
        // counts 3 observations and the list order is unchanged.
        idleUntil { posts().isEmpty() && myProfile().observations_count == 3 && tab.titles() == listOf("Fox", "Gazelle", "Hoopoe") }

        // Pulling again before the upload is answered does not send it a second time.
        addPost(gazelle.copy(description = "Owl", created_at = formatLocal(Date()), isOffline = true))
        // The two refreshes run back to back, so the second starts before the first upload can be
        // answered.
        tab.onRefresh()
        tab.onRefresh()
        idleUntil { posts().isEmpty() }
        // The pause gives any duplicate upload time to reach the server before the count is
        // checked: 3 plus the single Owl must give 4.
        Thread.sleep(300)
        idle()
        assertEquals(4, myProfile().observations_count)
    }

    @Test
    fun leavingBeforeTheProfileAnswersIsHarmless() {
        signIn()
        var crash: Throwable? = null
        val thread = Thread.currentThread()
        val before = thread.uncaughtExceptionHandler
        // Records any uncaught exception on the test thread; the previous handler comes back in
        // finally so later tests keep the usual one.
        thread.setUncaughtExceptionHandler { _, e -> crash = e }
        try {
            Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("Start home", "Profile"))
                .setup().pause().stop().destroy()
            // Ten rounds of a 50 ms sleep plus an idle give late responses about half a second to
            // arrive and run their callbacks after the screen is gone.
            repeat(10) { Thread.sleep(50); idle() }
        } finally {
            thread.uncaughtExceptionHandler = before
        }
        assertNull(crash)
    }

    @Test
    fun filtersMyObservationsByProjectOrSpecies() {
        // Arabic is selected so that the species search below can use the Arabic name.
        Hawk.put("language", "ar")
        signIn()
        // The new project's id from data.id is attached only to the Hoopoe observation, so the
        // project filter should keep Hoopoe alone.
        val project = api("create_projects", "name" to "Wadi Qelt")["data"].asJsonObject["id"].asString
        observe("Hoopoe", 2, project)
        observe("Gazelle", 4)
        myProfile()
        val tab = profileTab()
        idleUntil { tab.titles().size == 2 }

        // Opens the spinner's sheet, types the search and clicks its one remaining row; single
        // throws if the search leaves none or several.
        fun choose(spinner: Int, search: String) {
            click(tab.requireView().findViewById(spinner))
            val sheet = ShadowDialog.getLatestDialog()
            sheet.findViewById<EditText>(R.id.searchEdit).setText(search)
            click(sheet.findViewById<RecyclerView>(R.id.recyclerView).rows().single())
        }
        // The lower-case "qelt" matching "Wadi Qelt" shows that the search ignores case.
        choose(R.id.spinnerProjects, "qelt")
        assertEquals(listOf("Hoopoe"), tab.titles())
        // Gazelle is shown although it is in no project, so the species choice does not combine
        // with the earlier project choice.
        choose(R.id.spinnerSpecies, "غزال")
        assertEquals(listOf("Gazelle"), tab.titles())
    }

    @Test
    fun deletesEditsAndOpensMyObservations() {
        signIn()
        observe("Hoopoe", 2)
        observe("Gazelle", 4)
        myProfile()
        val tab = profileTab()
        idleUntil { tab.titles().size == 2 }
        // Opens the row's more menu and clicks an item by position; the popup's content is either
        // the ListView itself or holds one with Android's list id.
        fun menu(row: Int, item: Int) {
            click(tab.requireView().findViewById<RecyclerView>(R.id.recPosts).rows()[row].findViewById(R.id.imgMore))
            val list = shadowOf(app).latestPopupWindow.contentView.let { it as? ListView ?: it.findViewById(android.R.id.list) }
            list.performItemClick(null, item, 0)
            idle()
        }

        // Row 0 is Gazelle, the newest, and item 1 deletes it after confirmation, leaving Hoopoe
        // and a server count of 1.
        menu(0, 1)
        confirm()
        idleUntil { tab.titles() == listOf("Hoopoe") }
        assertEquals(1, myProfile().observations_count)

        // Item 0 starts UpdatePostActivity with the observation as the POST parcelable, while
        // tapping the row itself starts PostDetailsActivity with the same extra.
        menu(0, 0)
        var started = next()
        assertEquals(UpdatePostActivity::class.java.name, started.component!!.className)
        assertEquals("Hoopoe", started.getParcelableExtra<ObservationItem>("POST")!!.description)
        click(tab.requireView().findViewById<RecyclerView>(R.id.recPosts).rows()[0])
        started = next()
        assertEquals(PostDetailsActivity::class.java.name, started.component!!.className)
        assertEquals("Hoopoe", started.getParcelableExtra<ObservationItem>("POST")!!.description)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun editProfileSavesPhotoNamesBioCountryAndPrivacy() {
        signIn()
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        val spinner = activity.findViewById<PowerSpinnerView>(R.id.spinnerCountry)
        // Waits until the country list has loaded, so selectItemByIndex has entries to pick from.
        idleUntil { spinner.getSpinnerRecyclerView().adapter!!.itemCount > 0 }

        // Tapping the photo starts a picker for a result, which is answered with an 8 by 8 pixel
        // JPEG from the cache directory.
        activity.click(R.id.imgUser)
        val photo = File(activity.cacheDir, "me.jpg")
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))

        val name = activity.findViewById<TextView>(R.id.editName)
        // An empty name blocks saving: the field gets an error and the stored name stays Rana.
        name.text = ""
        activity.click(R.id.imgSave)
        assertNotNull(name.error)
        assertEquals("Rana", profile()!!.name)

        name.text = "Rana Saleh"
        activity.findViewById<TextView>(R.id.editAbout).text = "Birds of the hills"
        // Index 1 is the second country, which the stub list names Jordan; the private radio
        // button makes the saved is_public 0.
        spinner.selectItemByIndex(1)
        activity.click(R.id.radioPrivate)
        activity.click(R.id.imgSave)
        idleUntil { activity.isFinishing }
        val saved = profile()!!
        assertEquals(listOf("Rana Saleh", "Birds of the hills", "Jordan", "0"), listOf(saved.name, saved.bio, saved.country, "${saved.is_public}"))
        // The photo was uploaded, since the saved URL points under the server's files path.
        assertTrue(saved.photo!!.startsWith(TestSupport.server.baseUrl + "files/"))
    }

    @Test
    fun changingTheLanguageRestartsTheAppInIt() {
        signIn()
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // Choosing Arabic stores "ar" and restarts the app at SplashActivity; a settings screen
        // built afterwards shows Arabic text laid out right to left.
        activity.click(R.id.layoutLanguage)
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnArabic))

        assertEquals("ar", language())
        assertEquals(SplashActivity::class.java.name, next().component!!.className)
        val again = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertEquals("الإعدادات", again.findViewById<TextView>(R.id.txtSettings).text.toString())
        assertEquals(View.LAYOUT_DIRECTION_RTL, again.window.decorView.layoutDirection)
    }

    @Test
    fun downloadsTheHistorySharesTheProfileAndOpensThePages() {
        val me = signIn()
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

        activity.click(R.id.layoutHistory)
        // The export is named after the user's id in the app's external downloads directory, and
        // the toast shows its absolute path.
        val export = File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "${me.id}.csv")
        idleUntil { ShadowToast.getTextOfLatestToast() == export.absolutePath }
        // The CSV file starts with a quoted header row.
        assertTrue(export.readText().startsWith("\"id\",\"created_at\""))

        activity.click(R.id.layoutSharing)
        // Sharing starts a chooser; its wrapped EXTRA_INTENT carries the profile page URL, built
        // from the server address and the user id.
        val share = next().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(TestSupport.server.baseUrl + "profile_page/${me.id}", share.getStringExtra(Intent.EXTRA_TEXT))
        activity.click(R.id.layoutPrivacy)
        assertEquals(WebViewActivity::class.java.name, next().component!!.className)
        activity.click(R.id.layoutContactUs)
        assertEquals(ContactUsActivity::class.java.name, next().component!!.className)
    }

    @Test
    fun contactUsSendsTheMessageOnceEveryFieldIsFilled() {
        val me = signIn()
        val activity = Robolectric.buildActivity(ContactUsActivity::class.java).setup().get()
        // The name and e-mail fields come prefilled from the stored profile.
        assertEquals("Rana", activity.findViewById<TextView>(R.id.editFullName).text.toString())
        assertEquals(me.email, activity.findViewById<TextView>(R.id.editEmail).text.toString())

        // Counting the server's contacts before and after shows that the first send, with the
        // mobile number empty, is stopped on the device.
        val sent = TestSupport.server.contacts.size
        activity.click(R.id.btnSend)
        assertNotNull(activity.findViewById<TextView>(R.id.editMobileNumber).error)
        assertEquals(sent, TestSupport.server.contacts.size)

        activity.findViewById<TextView>(R.id.editMobileNumber).text = "0590000000"
        activity.findViewById<TextView>(R.id.editMessage).text = "A hoopoe nests here"
        activity.click(R.id.btnSend)
        idleUntil { TestSupport.server.contacts.size > sent }
        assertEquals("A hoopoe nests here", TestSupport.server.contacts.last().message)
        // Three seconds of looper time pass before the screen moves on to MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(MainActivity::class.java.name, next().component!!.className)

        // The social icons start view intents that carry their page URIs as data.
        activity.click(R.id.imgFacebook)
        assertEquals(Uri.parse("https://www.facebook.com/example.page"), next().data)
        activity.click(R.id.imgInstagram)
        assertEquals(Uri.parse("https://www.instagram.com/example_page/"), next().data)
    }

    @Test
    fun logoutWipesStorageAndReturnsToTheStartButNotOffline() {
        signIn()
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // While offline, confirming logout changes nothing: the profile stays and no screen
        // starts.
        network(false)
        activity.click(R.id.layoutLogout)
        confirm()
        assertNotNull(profile())
        assertNull(next())

        network(true)
        activity.click(R.id.layoutLogout)
        confirm()
        idleUntil { activity.isFinishing }
        // Online, exactly one toast is shown, the token and profile_local keys are removed and the
        // app restarts at SplashActivity.
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals("You've been logged out successfully.\nSee you again soon!", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(false, false), listOf(Hawk.contains("token"), Hawk.contains("profile_local")))
        assertEquals(SplashActivity::class.java.name, next().component!!.className)
    }

    @Test
    fun aDeletedAccountCanNoLongerLogIn() {
        // The e-mail is kept so the same credentials can be tried again after the account is
        // deleted.
        val email = "gone${System.nanoTime()}@example.org"
        signIn(email)
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        activity.click(R.id.layoutDeleteAccount)
        confirm()
        idleUntil { activity.isFinishing }
        // Deleting the account clears the stored profile and restarts the app at SplashActivity.
        assertNull(profile())
        assertEquals(SplashActivity::class.java.name, next().component!!.className)

        var refused: String? = null
        // Logs in through the app's own request class with the deleted account's e-mail and the
        // password signIn used. The refusal arrives in onException; the success and no-internet
        // callbacks are left empty.
        ApiRequests().login(Login(email, "secret1", ""), app, object : RetrofitResult<AuthResponse<User>>() {
            override fun onSuccess(response: AuthResponse<User>?) {}
            override fun onException(message: String) { refused = message }
            override fun onFailureInternet(message: String) {}
        })
        // Polls until the refusal message has been set.
        idleUntil { refused != null }
        assertEquals(app.getString(R.string.these_credentials_do_not_match_our_records), refused)
    }
}
