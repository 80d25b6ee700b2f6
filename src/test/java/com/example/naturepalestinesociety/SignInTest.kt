/*
 * Robolectric tests that drive the sign-in screens against the stub API server and check what the
 * app stores in Hawk and which screen it opens next. Before each test, reading TestSupport.server
 * starts the shared server and points the app at it, and Hawk is wiped. Server answers arrive on
 * other threads, so tests poll with TestSupport.idleUntil rather than idling a fixed time.
 * nextScreen() consumes the started intents one at a time, so the order of checks matters. The
 * SettleAlerts rule runs the looper after each test.
 */
package com.example.naturepalestinesociety

import android.app.Activity
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.ConnectivityManager
import android.os.Looper
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.example.naturepalestinesociety.controller.activities.auth.LoginActivity
import com.example.naturepalestinesociety.controller.activities.auth.ResetActivity
import com.example.naturepalestinesociety.controller.activities.other.MainActivity
import com.example.naturepalestinesociety.controller.activities.other.WebViewActivity
import com.example.naturepalestinesociety.helpers.isLogin
import com.example.naturepalestinesociety.helpers.profile
import com.example.naturepalestinesociety.helpers.token
import com.orhanobut.hawk.Hawk
import com.skydoves.powerspinner.PowerSpinnerView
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
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    /**
     * Declared as a JUnit rule so its after() runs once each test has finished.
     */
    @get:org.junit.Rule val alerts = SettleAlerts()

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Reading the lazy property starts the server once per run and sets the base URL
        // properties, which must happen before any activity sends a request.
        TestSupport.server
        Hawk.deleteAll()
        // Screens open in English; the Arabic test overrides this before building its screen.
        Hawk.put("language", "en")
    }

    /**
     * setup() takes the activity through create, start and resume, so its views exist and its
     * first requests are sent.
     */
    private fun loginScreen(): LoginActivity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    /**
     * nextStartedActivity removes the intent it returns, so each call consumes one started screen
     * and gives null once none is left.
     */
    private fun nextScreen() = shadowOf(app).nextStartedActivity?.component?.className

    /**
     * Returns the activity so a test can later search its shown texts for the server's or the
     * app's message.
     */
    private fun logIn(email: String, password: String): LoginActivity = loginScreen().apply {
        type(R.id.editEmail, email)
        type(R.id.editPassword, password)
        click(R.id.btnLogin)
    }

    private fun register(email: String): LoginActivity = loginScreen().apply {
        // This screen's own countries, not a late answer to an earlier screen's request.
        val countries = findViewById<PowerSpinnerView>(R.id.spinnerRegisterCountry)
        TestSupport.idleUntil { countries.getSpinnerRecyclerView().adapter!!.itemCount > 0 }
        click(R.id.btnRegister)
        // Index 0 exists only because the wait above saw the country list filled.
        countries.selectItemByIndex(0)
        type(R.id.editRegisterFullName, "Rana Haddad")
        type(R.id.editRegisterEmail, email)
        type(R.id.editRegisterPassword, "secret1")
        findViewById<CheckBox>(R.id.checkbox).isChecked = true
        click(R.id.btnRegisterLogin)
    }

    @Test
    fun registerStoresTheAccountAndOpensMainButADuplicateEmailShowsTheServerMessage() {
        // The server lives for the whole run, so nanoTime keeps the address new; a reused one
        // would take the duplicate branch below on the first registration.
        val email = "rana.${System.nanoTime()}@example.org"
        register(email)
        TestSupport.idleUntil { nextScreen() == MainActivity::class.java.name }
        assertTrue(isLogin())
        assertEquals(email, profile()!!.email)
        assertTrue(token().startsWith("Bearer "))

        // Clearing Hawk only logs out on this device; the server keeps the account, so the second
        // registration with the same email is refused.
        Hawk.deleteAll()
        val again = register(email)
        TestSupport.idleUntil { "The email has already been taken." in again.shownTexts() }
        // The MainActivity intent was consumed by the wait above, so null here means the refused
        // registration started nothing.
        assertNull(nextScreen())
        assertFalse(isLogin())
    }

    @Test
    fun invalidRegisterFieldsAreMarkedAndNothingIsSent() {
        val screen = loginScreen()
        screen.click(R.id.btnRegister)
        // A blank name, a malformed email and a five-character password; only the name's error is
        // asserted.
        screen.type(R.id.editRegisterFullName, " ")
        screen.type(R.id.editRegisterEmail, "not-an-email")
        screen.type(R.id.editRegisterPassword, "12345")
        screen.click(R.id.btnRegisterLogin)
        // A fixed idle instead of idleUntil, because the test checks that nothing happens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNotNull(screen.findViewById<EditText>(R.id.editRegisterFullName).error)
        assertNull(nextScreen())
        assertEquals(null, profile())
    }

    @Test
    fun logInWithPasswordAndAWrongPasswordShowsTheCredentialsMessage() {
        val email = TestSupport.newUser()
        val wrong = logIn(email, "wrong-password")
        // Unlike the duplicate-email case, the expected text is the app's own string resource
        // rather than the server's message.
        TestSupport.idleUntil { app.getString(R.string.these_credentials_do_not_match_our_records) in wrong.shownTexts() }
        assertFalse(isLogin())

        // The same account then logs in with its real password, so the earlier failure came from
        // the password alone.
        logIn(email, "secret1")
        TestSupport.idleUntil { nextScreen() == MainActivity::class.java.name }
        assertEquals(email, profile()!!.email)
    }

    @Test
    fun forgotPasswordMailsACodeThatResetsThePassword() {
        val email = TestSupport.newUser()
        loginScreen().click(R.id.txtForgotPassword)
        // The forgot-password sheet is the most recent dialog shown.
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<EditText>(R.id.editEmail).setText(email)
        sheet.findViewById<View>(R.id.btnResend).performClick()
        var opened: android.content.Intent? = null
        // The intent is kept inside the condition because nextStartedActivity removes it; a second
        // call would give null.
        TestSupport.idleUntil { shadowOf(app).nextStartedActivity?.also { opened = it } != null }
        assertEquals(ResetActivity::class.java.name, opened!!.component!!.className)

        // Takes the first run of four or more digits from the last mail the server sent to this
        // address; last throws if no mail was sent.
        val code = Regex("\\d{4,}").find(TestSupport.server.outbox.last { it.to == email }.body)!!.value
        // Built from the captured intent so it gets the extras; the prefilled email checks that
        // the address was passed.
        val reset = Robolectric.buildActivity(ResetActivity::class.java, opened).setup().get()
        assertEquals(email, reset.findViewById<EditText>(R.id.email).text.toString())
        reset.type(R.id.code, code)
        reset.type(R.id.password, "newpass1")
        reset.type(R.id.confirmPassword, "newpass1")
        // On this screen btnResend submits the code and the new password; on success the app
        // returns to login.
        reset.click(R.id.btnResend)
        TestSupport.idleUntil { nextScreen() == LoginActivity::class.java.name }

        logIn(email, "newpass1")
        TestSupport.idleUntil { nextScreen() == MainActivity::class.java.name }
    }

    @Test
    fun termsPageShowsTheServersPageAndTheCachedOneOffline() {
        // Each call builds a new WebViewActivity and returns the HTML it loaded through whichever
        // of loadDataWithBaseURL or loadData it used.
        fun shownPage(): String? {
            val web = Robolectric.buildActivity(WebViewActivity::class.java).setup().get().findViewById<WebView>(R.id.body)
            TestSupport.idleUntil { shadowOf(web).lastLoadDataWithBaseURL != null || shadowOf(web).lastLoadData != null }
            return (shadowOf(web).lastLoadDataWithBaseURL?.data ?: shadowOf(web).lastLoadData.data)
        }
        val body = Hawk.get<Any?>("privacy_local")
        // Nothing is cached before the first online load.
        assertNull(body)
        val online = shownPage()!!
        // The page fetched online must be readable through helpers.privacy(); the !! calls fail
        // the test if nothing was stored.
        val privacyBody = com.example.naturepalestinesociety.helpers.privacy()!!.body!!
        assertTrue(online.contains(privacyBody))

        // With no active network the app sees itself offline, so the second page can only come
        // from what was stored.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        assertTrue(shownPage()!!.contains(privacyBody))
    }

    @Test
    fun passwordEyeTogglesAndTheEmailCheckFollowsValidity() {
        val screen = loginScreen()
        val password = screen.findViewById<EditText>(R.id.editPassword)
        // The first tap reveals the password and the second hides it again.
        screen.click(R.id.imgPassword)
        assertTrue(password.transformationMethod is HideReturnsTransformationMethod)
        screen.click(R.id.imgPassword)
        assertTrue(password.transformationMethod is PasswordTransformationMethod)

        val check = screen.findViewById<ImageView>(R.id.imgCheck)
        // assertEquals relies on PorterDuffColorFilter's equals, which compares colour and mode,
        // so the expected filter is built from the same colour resource with SRC_ATOP.
        fun tint(color: Int) = PorterDuffColorFilter(ContextCompat.getColor(screen, color), PorterDuff.Mode.SRC_ATOP)
        screen.type(R.id.editEmail, "someone@example.org")
        assertEquals(tint(R.color.green), check.colorFilter)
        // Without a domain the address is invalid, so the check falls back to the grey tint.
        screen.type(R.id.editEmail, "someone@")
        assertEquals(tint(R.color.secondary_text), check.colorFilter)
    }

    @Test
    fun arabicShowsArabicTextRightToLeft() {
        // Set before the screen is built, because the screen reads it when created.
        Hawk.put("language", "ar")
        val screen = loginScreen()
        // The expected text comes from a context set to the Arabic locale, so the test hard-codes
        // no translation.
        val arabic = app.createConfigurationContext(Configuration().apply { setLocale(Locale("ar")) })
        assertEquals(arabic.getString(R.string.login), screen.findViewById<android.widget.Button>(R.id.btnLogin).text.toString())
        assertEquals(View.LAYOUT_DIRECTION_RTL, screen.window.decorView.layoutDirection)
    }
}
