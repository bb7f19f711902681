/*
 * Holds at most one pending deep link and opens it during processDeepLink. A WebsiteDeepLink is
 * opened in a web-view sub-navigation, and only when the website has a homepage id. Callers set
 * pendingDeepLink first. Every processDeepLink call then consumes it, whether or not anything was
 * launched.
 */
package com.landeto.polaris.components.deepLink

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.landeto.polaris.components.featureFlags.FeatureFlags
import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.helpers.WebviewHelper
import com.landeto.polaris.models.WebsiteModel

class DeepLinkManager(
    val metricsWriter: MetricsWriter,
    val featureFlags: FeatureFlags
) {

    /**
     * Set by callers before processDeepLink is called; null means there is nothing to open.
     */
    var pendingDeepLink: DeepLink? = null

    fun processDeepLink(
        context: Context,
        webviewHelper: WebviewHelper,
        website: WebsiteModel?
    ) {
        websiteSafeLet(website) { homepageId ->
                pendingDeepLink?.let {
                    tryWebsiteRoute(context, it, homepageId, webviewHelper)
                }
        }

        // This runs even when website or its homepageId is null, so such a link is dropped instead
        // of kept for a later call.
        clearPendingDeepLink()
    }

    /**
     * Invokes block only when both website and its homepageId are non-null, passing the
     * homepageId.
     */
    private inline fun websiteSafeLet(
        website: WebsiteModel?,
        block: (homepageId: String) -> Unit
    ) {
        website?.homepageId?.let {
            block(it)
        }
    }

    /**
     * Process Websites Deep Linking
     */
    private fun tryWebsiteRoute(
        context: Context,
        deepLink: DeepLink,
        homePageId: String,
        webviewHelper: WebviewHelper
    ) {
        // Only WebsiteDeepLink carries a url; other DeepLink subtypes are ignored. The context is
        // cast here, so it must be an AppCompatActivity.
        if ( deepLink is WebsiteDeepLink ) {
            webviewHelper.launchSubNav(
                context as AppCompatActivity,
                deepLink.websiteId,
                homePageId,
                metricsWriter,
                deepLink.url
            )
        }
    }

    private fun clearPendingDeepLink() {
        pendingDeepLink = null
    }
}
