package com.landeto.polaris

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the main looper (and its clock, for the app's delays) while its background work goes on, until done holds or
 * [millis] pass; returns whether it holds. The tests' waits all come here: the bound is generous for a busy CI
 * machine, and a wait whose condition holds returns at once.
 */
fun waitUntil(millis: Long = 60_000, done: () -> Boolean): Boolean {
    val deadline = System.currentTimeMillis() + millis
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }
    return done()
}

/** Waits (see [waitUntil]) until done holds, and asserts it does. */
fun idleUntil(done: () -> Boolean) = assertTrue(waitUntil(done = done))
