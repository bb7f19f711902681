/*
 * Reacts to authenticated web view events. When a destroyed web view had been opened on the setup
 * URL built from itc and lid but was closed on a different page, it clears the selected website
 * and, during onboarding, starts the main activity. Error telemetry events are written as alert
 * impressions, but only while web view log collection is switched on. All other event types are
 * ignored.
 */
package com.landeto.polaris.providers.auth

import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.domain.metrics.models.Event
import com.landeto.polaris.ui.screens.webview.AuthenticatedWebViewActivity
import com.landeto.polaris.ui.screens.webview.AuthenticatedWebViewActivity.AuthenticatedWebViewEventType

class HandleAuthenticatedWebViewEvent(
    private val metricsWriter: MetricsWriter,
    private val itc: String,
    private val lid: String,
    private val isOnboardingActivity: () -> Boolean,
    private val clearSelectedWebsite: () -> Unit,
    private val startMainActivity: () -> Unit
) {

    operator fun invoke(event: AuthenticatedWebViewActivity.AuthenticatedWebViewEvent) {
        when (event.authenticatedWebViewEventType) {
            AuthenticatedWebViewEventType.DESTROYED -> {
                // For example, itc "x=1" and lid "y=2" give "setup?x=1&y=2", which is matched as a
                // substring of each URL.
                val setupUrl = String.format("setup?%s&%s", itc, lid)
                // Requires a known current URL that has moved away from the setup page. A null
                // current URL, or one still on setup, triggers nothing.
                if (event.originalUrl?.contains(setupUrl) == true && event.currentUrl != null && !event.currentUrl.contains(
                        setupUrl
                    )
                ) {
                    clearSelectedWebsite.invoke()

                    // Outside onboarding, only the selection is cleared and no navigation happens.
                    if (isOnboardingActivity.invoke()) {
                        startMainActivity.invoke()
                    }
                }
                if (event.currentUrl?.contains("cart-success") == true) {
                    // No action is taken on cart success
                }
            }

            AuthenticatedWebViewEventType.ERROR_TELEMETRY -> {
                // The flag is read at the moment of each event, so changing it affects the next
                // error immediately.
                if (AuthenticatedWebViewActivity.isCollectingWebviewLogs) {
                    // A null URL is sent as an empty string and the status is converted to text,
                    // so every map value is a String.
                    metricsWriter.writeEvent(
                        Event.ALERT_IMPRESSION,
                        mapOf(
                            "error_type" to "web_load_error",
                            "webview.error.url" to (event.currentUrl ?: ""),
                            "webview.error.description" to event.description,
                            "webview.error.status" to event.status.toString()
                        )
                    )
                }
            }

            else -> {
                // ignore
            }
        }
    }
}
