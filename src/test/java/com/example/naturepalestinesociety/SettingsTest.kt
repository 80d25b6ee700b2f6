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
import android.widget.TextView
import com.example.naturepalestinesociety.controller.activities.auth.EditProfileActivity
import com.example.naturepalestinesociety.controller.activities.auth.SettingsActivity
import com.example.naturepalestinesociety.controller.activities.auth.SplashActivity
import com.example.naturepalestinesociety.controller.activities.other.ContactUsActivity
import com.example.naturepalestinesociety.controller.activities.other.MainActivity
import com.example.naturepalestinesociety.controller.activities.other.WebViewActivity
import com.example.naturepalestinesociety.helpers.addProfile
import com.example.naturepalestinesociety.helpers.addToken
import com.example.naturepalestinesociety.helpers.isLogin
import com.example.naturepalestinesociety.helpers.language
import com.example.naturepalestinesociety.helpers.profile
import com.example.naturepalestinesociety.models.login.Login
import com.example.naturepalestinesociety.models.login.User
import com.example.naturepalestinesociety.models.profile.Profile
import com.example.naturepalestinesociety.network.response.AuthResponse
import com.example.naturepalestinesociety.network.retrofit.ApiRequests
import com.example.naturepalestinesociety.network.retrofit.RetrofitResult
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.orhanobut.hawk.Hawk
import com.skydoves.powerspinner.PowerSpinnerView
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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

/** Registers a new user at the stub server and signs the app in as them, as LoginActivity does. */
internal fun signInNewUser(email: String = "u${System.nanoTime()}@example.org", password: String = "secret1"): Profile {
    fun call(path: String, json: String?, token: String? = null): JsonObject = OkHttpClient().newCall(
        Request.Builder().url(TestSupport.server.baseUrl + path).apply {
            token?.let { header("Authorization", "Bearer $it") }
            json?.let { post(it.toRequestBody("application/json".toMediaType())) }
        }.build()
    ).execute().use { Gson().fromJson(it.body!!.string(), JsonObject::class.java) }
    val token = call("register", """{"name_ar":"","name_en":"Rana","email":"$email","password":"$password","country_id":"1"}""")["token"].asString
    addToken(token)
    isLogin(true)
    return Gson().fromJson(call("profile", null, token)["data"], Profile::class.java).also { addProfile(it) }
}

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun pointAtServer() {
        System.setProperty("portal.base.url", TestSupport.server.baseUrl)
        Hawk.deleteAll()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    private fun confirm() {
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnYes).performClick()
        idle()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun editProfileSavesPhotoNamesBioCountryAndPrivacy() {
        signInNewUser()
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        val spinner = activity.findViewById<PowerSpinnerView>(R.id.spinnerCountry)
        TestSupport.idleUntil { spinner.getSpinnerRecyclerView().adapter!!.itemCount > 0 }

        click(activity, R.id.imgUser)
        val picker = shadowOf(activity).nextStartedActivityForResult
        val photo = File(activity.cacheDir, "me.jpg").apply { outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) } }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))

        val name = activity.findViewById<TextView>(R.id.editName)
        name.text = ""
        click(activity, R.id.imgSave)
        assertNotNull(name.error)
        assertEquals("Rana", profile()!!.name)

        name.text = "Rana Saleh"
        activity.findViewById<TextView>(R.id.editAbout).text = "Birds of the hills"
        spinner.selectItemByIndex(1)
        click(activity, R.id.radioPrivate)
        click(activity, R.id.imgSave)
        TestSupport.idleUntil { activity.isFinishing }

        val saved = profile()!!
        assertEquals("Rana Saleh", saved.name)
        assertEquals("Birds of the hills", saved.bio)
        assertEquals("Jordan", saved.country)
        assertEquals(0, saved.is_public)
        assertTrue(saved.photo!!.startsWith(TestSupport.server.baseUrl + "files/"))
    }

    @Test
    fun changingTheLanguageRestartsTheAppInIt() {
        signInNewUser()
        Hawk.put("language", "en")
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        click(activity, R.id.layoutLanguage)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnArabic).performClick()
        idle()

        assertEquals("ar", language())
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        val again = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertEquals("الإعدادات", again.findViewById<TextView>(R.id.txtSettings).text.toString())
        assertEquals(View.LAYOUT_DIRECTION_RTL, again.window.decorView.layoutDirection)
    }

    @Test
    fun downloadsTheHistorySharesTheProfileAndOpensThePages() {
        val me = signInNewUser()
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

        click(activity, R.id.layoutHistory)
        val export = File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "${me.id}.csv")
        TestSupport.idleUntil { ShadowToast.getTextOfLatestToast() == export.absolutePath }
        assertTrue(export.readText().startsWith("\"id\",\"created_at\""))

        click(activity, R.id.layoutSharing)
        val share = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(TestSupport.server.baseUrl + "profile_page/${me.id}", share.getStringExtra(Intent.EXTRA_TEXT))

        click(activity, R.id.layoutPrivacy)
        assertEquals(WebViewActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        click(activity, R.id.layoutContactUs)
        assertEquals(ContactUsActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun contactUsSendsTheMessageOnceEveryFieldIsFilled() {
        val me = signInNewUser()
        val activity = Robolectric.buildActivity(ContactUsActivity::class.java).setup().get()
        assertEquals("Rana", activity.findViewById<TextView>(R.id.editFullName).text.toString())
        assertEquals(me.email, activity.findViewById<TextView>(R.id.editEmail).text.toString())

        val sent = TestSupport.server.contacts.size
        click(activity, R.id.btnSend)
        assertNotNull(activity.findViewById<TextView>(R.id.editMobileNumber).error)
        assertEquals(sent, TestSupport.server.contacts.size)

        activity.findViewById<TextView>(R.id.editMobileNumber).text = "0590000000"
        activity.findViewById<TextView>(R.id.editMessage).text = "A hoopoe nests here"
        click(activity, R.id.btnSend)
        TestSupport.idleUntil { TestSupport.server.contacts.size > sent }
        assertEquals("A hoopoe nests here", TestSupport.server.contacts.last().message)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        click(activity, R.id.imgFacebook)
        assertEquals(Uri.parse("https://www.facebook.com/example.page"), shadowOf(app).nextStartedActivity.data)
        click(activity, R.id.imgInstagram)
        assertEquals(Uri.parse("https://www.instagram.com/example_page/"), shadowOf(app).nextStartedActivity.data)
    }

    @Test
    fun logoutWipesStorageAndReturnsToTheStartButNotOffline() {
        signInNewUser()
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        click(activity, R.id.layoutLogout)
        confirm()
        assertNotNull(profile())
        assertNull(shadowOf(app).nextStartedActivity)

        shadowOf(connectivity).setActiveNetworkInfo(network)
        click(activity, R.id.layoutLogout)
        confirm()
        TestSupport.idleUntil { activity.isFinishing }
        assertFalse(Hawk.contains("token"))
        assertNull(profile())
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aDeletedAccountCanNoLongerLogIn() {
        val email = "gone${System.nanoTime()}@example.org"
        signInNewUser(email)
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        click(activity, R.id.layoutDeleteAccount)
        confirm()
        TestSupport.idleUntil { activity.isFinishing }
        assertNull(profile())
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        var refused: String? = null
        ApiRequests().login(Login(email, "secret1", ""), app, object : RetrofitResult<AuthResponse<User>>() {
            override fun onSuccess(response: AuthResponse<User>?) {}
            override fun onException(message: String) { refused = message }
            override fun onFailureInternet(message: String) {}
        })
        TestSupport.idleUntil { refused != null }
        assertEquals(app.getString(R.string.these_credentials_do_not_match_our_records), refused)
    }
}
