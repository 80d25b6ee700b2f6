package com.example.naturepalestinesociety

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import java.time.Duration

/** One stub API server for the whole test run; the app is pointed at it before its first request. */
object TestSupport {
    val server: StubServer by lazy {
        StubServer().start().also { System.setProperty("api.base.url", it.baseUrl) }
    }

    /** Runs the main looper until the condition holds; network answers arrive from other threads. */
    fun idleUntil(timeoutMs: Long = 15000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met in ${timeoutMs}ms" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }
}
