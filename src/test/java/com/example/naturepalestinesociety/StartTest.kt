/*
 * Robolectric tests of where SplashActivity leads. With nothing stored it shows a language dialog,
 * saves the choice and opens login. With a stored language and a login flag it opens the main
 * screen and shows no dialog.
 */
package com.example.naturepalestinesociety

import android.os.Looper
import android.view.View
import com.example.naturepalestinesociety.controller.activities.auth.LoginActivity
import com.example.naturepalestinesociety.controller.activities.auth.SplashActivity
import com.example.naturepalestinesociety.controller.activities.other.MainActivity
import com.example.naturepalestinesociety.helpers.isLogin
import com.example.naturepalestinesociety.helpers.language
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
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

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:org.junit.Rule val alerts = SettleAlerts()


    @Before
    fun pointAtServer() {
        // Starts the shared server and sets its URLs before the splash sends anything.
        TestSupport.server
    }

    private fun nextScreen(): String {
        // Advances the looper two seconds so work the splash posts with a delay runs; the !! fails
        // the test if no screen was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className
    }

    @Test
    fun freshInstallAsksForTheLanguageThenShowsLogin() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.btnArabic).performClick()

        // Tapping the Arabic button stored "ar" through the language helper.
        assertEquals("ar", language())
        assertEquals(LoginActivity::class.java.name, nextScreen())
    }

    @Test
    fun signedInStartOpensMainScreenWithoutAskingAgain() {
        Hawk.put("language", "en")
        // Language and login flag are stored before the splash starts, so it has nothing left to
        // ask.
        isLogin(true)
        Robolectric.buildActivity(SplashActivity::class.java).setup()

        assertEquals(MainActivity::class.java.name, nextScreen())
        // Null means that no dialog was shown during this test.
        assertEquals(null, ShadowDialog.getLatestDialog())
    }
}
