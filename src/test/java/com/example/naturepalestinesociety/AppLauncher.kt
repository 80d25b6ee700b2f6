package com.example.naturepalestinesociety

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.example.naturepalestinesociety.controller.activities.auth.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The host's glue for the README's start command (not part of the test run): Robolectric runs only
 * inside its JUnit runner. Starts the stub API server, launches the launcher activity, answers the
 * first-start language dialog with -Dlanguage (default en), follows the screens that start-up
 * opens, then prints the screen it lands on and saves a screenshot to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {

    @Test
    fun start() {
        println("stub API server: " + TestSupport.server.baseUrl)
        // setup() takes the activity through create, start and resume.
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The language dialog appears only on first start, so each step is optional and nothing is
        // clicked without it. "ar" picks Arabic; any other value picks English.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(
            if (System.getProperty("language", "en") == "ar") R.id.btnArabic else R.id.btnEnglish
        )?.performClick()
        // Each pass advances main-looper time by 2 seconds so delayed start-up steps fire. The
        // loop ends once no new activity was started.
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: break
            // The activity is built from the started intent, so it gets the extras the app passed.
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next)
                .setup().get()
        }
        println("landed on: " + activity.javaClass.simpleName)
        val view = activity.window.decorView
        // Measured and laid out at exactly 1080×1920 so the view tree fills the bitmap it is drawn
        // into.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // Resolved against the working directory.
        val file = File("target/screenshot.png")
        // PNG is lossless, so the quality value of 100 is ignored.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: " + file.absolutePath)
    }
}
