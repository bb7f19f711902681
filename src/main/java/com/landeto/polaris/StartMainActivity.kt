/*
 * Function object that, on each invoke, asks MainApplication to start MainActivity, passing null.
 */
package com.landeto.polaris

/**
 * Starts [MainActivity] via [MainApplication.startMainActivity].
 */
internal class StartMainActivity(
    private val app: MainApplication,
) : () -> Unit {
    override fun invoke() {
        app.startMainActivity(null)
    }
}
