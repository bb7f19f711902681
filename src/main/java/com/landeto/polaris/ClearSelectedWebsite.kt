package com.landeto.polaris

/**
 * Clears the selected website via the [WebsitesFragment] hosted by [MainActivity].
 */
internal class ClearSelectedWebsite(
    private val app: MainApplication,
) : () -> Unit {
    override fun invoke() {
        // Does nothing when there is no main activity or no websites fragment.
        app.mainActivity?.websitesFragment?.clearSelectedWebsite()
    }
}
