package com.landeto.polaris.ui.reusable

/**
 * A false return means the press was not consumed.
 */
interface BackHandler {

    /**
     * Fired when the user taps on the back button
     *
     * @return true if the fragment wants to override the back pressed event
     */
    fun onBackPressed(): Boolean
}
