package com.landeto.polaris

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until done() holds (background work answers through it), at most 10 s. */
fun waitUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }
}
