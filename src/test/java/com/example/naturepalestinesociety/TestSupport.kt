package com.example.naturepalestinesociety

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import java.time.Duration
import okhttp3.MediaType.Companion.toMediaType

/** One stub API server for the whole test run; the app is pointed at it before its first request. */
object TestSupport {
    /**
     * Built once, on first use. The addresses, the elevation lookup included, must be set before
     * the app first reads them.
     */
    val server: StubServer by lazy {
        StubServer().start().also {
            System.setProperty("api.base.url", it.baseUrl)
            System.setProperty("portal.base.url", it.baseUrl)
            System.setProperty("elevation.url", it.baseUrl + "v1/lookup")
        }
    }

    /**
     * Together with nanoTime, this keeps each address unique across tests and runs.
     */
    private var users = 0

    /** Registers a new user on the server (as another device would) and returns its email. */
    fun newUser(password: String = "secret1"): String {
        val email = "user${++users}.${System.nanoTime()}@example.org"
        // Values are placed in the JSON unescaped, so they must not contain a quote or a
        // backslash.
        val json = """{"name_ar":"مستخدم","name_en":"User $users","email":"$email","password":"$password","country_id":"1","fcm_token":""}"""
        okhttp3.OkHttpClient().newCall(
            okhttp3.Request.Builder().url(server.baseUrl + "register")
                .post(okhttp3.RequestBody.create("application/json".toMediaType(), json)).build()
        ).execute().use { check(it.isSuccessful) { it.body?.string() ?: "" } }
        return email
    }

    /** Runs the main looper until the condition holds; network answers arrive from other threads. */
    fun idleUntil(timeoutMs: Long = 15000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        // The condition is tested before idling, so a condition that already holds returns at
        // once. After the timeout this throws IllegalStateException.
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met in ${timeoutMs}ms" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // idleFor only moves the looper's clock; the real sleep gives network threads time to
            // post their answers.
            Thread.sleep(20)
        }
    }
}

/**
 * Ends each test with its alerts run out. A snackbar that the next test's reset cuts off while it
 * hides keeps every later snackbar from showing.
 */
class SettleAlerts : org.junit.rules.ExternalResource() {
    /**
     * Ten seconds of looper time runs out the pending alert timers.
     */
    override fun after() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
}

/** Every text shown in the activity's window, alerts (snackbars) included. */
fun android.app.Activity.shownTexts(): List<String> {
    val texts = ArrayList<String>()
    fun walk(view: android.view.View) {
        // isShown leaves out hidden views and views under hidden parents.
        if (view is android.widget.TextView && view.isShown) texts.add(view.text.toString())
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    walk(window.decorView)
    return texts
}
