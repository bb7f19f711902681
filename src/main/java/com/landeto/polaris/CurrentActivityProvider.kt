package com.landeto.polaris

import android.app.Activity

/**
 * Returns the current activity of [MainApplication].
 */
internal class CurrentActivityProvider(
    private val app: MainApplication,
) : () -> Activity? {
    /**
     * Read on every call; null when no activity is current.
     */
    override fun invoke(): Activity? = app.currentActivity
}
