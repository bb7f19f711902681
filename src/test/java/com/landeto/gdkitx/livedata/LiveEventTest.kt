/*
 * Checks that LiveEvent hands each value to each observer once, and that an observer added later
 * does not receive a value set before it subscribed.
 */
package com.landeto.gdkitx.livedata

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveEventTest {
    @Test
    fun eachValueReachesEachObserverOnce() {
        val event = LiveEvent<String>()
        val first = mutableListOf<String>()
        val second = mutableListOf<String>()

        event.observeForever { first += it }
        event.value = "a"
        // Subscribes after "a" was set, so this list gets only "b".
        event.observeForever { second += it }
        event.value = "b"

        assertEquals(listOf("a", "b"), first)
        assertEquals(listOf("b"), second)
    }
}
