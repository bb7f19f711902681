/*
 * Wraps a fragment's closeDrawers call as a no-argument callback.
 */
package com.landeto.polaris.ui.screens.websites

internal inline class WebsiteListDrawerCloser(private val fragment: WebsitesFragment) : () -> Unit {
    override fun invoke() = fragment.closeDrawers()
}
