/*
 * Closes the current web view activity when a delegated SSO URL contains "cart-success"; a null or
 * any other URL is ignored.
 */
package com.landeto.polaris.providers.auth

import com.landeto.polaris.ui.screens.webview.AuthenticatedWebViewActivity

class HandleSsoWebClientUrlDelegationEvent() {

    fun invoke(event: AuthenticatedWebViewActivity.SsoWebClientUrlDelegationEvent) {
        val url = event.url
        if (url?.contains("cart-success") == true) {
            event.currentActivity.finish()
        }
    }
}
