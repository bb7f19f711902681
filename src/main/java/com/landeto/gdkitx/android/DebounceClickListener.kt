package com.landeto.gdkitx.android

import android.os.SystemClock
import android.view.View

private const val DEBOUNCE_INTERVAL_MS = 500L

/**
 * Like setOnClickListener, but clicks within 500 ms of the last handled click are ignored.
 */
fun View.setDebounceClickListener(onClick: (View) -> Unit) {
    var lastClick = -DEBOUNCE_INTERVAL_MS
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= DEBOUNCE_INTERVAL_MS) {
            lastClick = now
            onClick(view)
        }
    }
}

/**
 * The same as [view].setDebounceClickListener([onClick]).
 */
@JvmName("setDebounceClickListenerOn")
fun setDebounceClickListener(view: View, onClick: (View) -> Unit) = view.setDebounceClickListener(onClick)
