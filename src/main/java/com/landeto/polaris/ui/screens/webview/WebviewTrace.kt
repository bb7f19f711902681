/*
 * Maps web view URLs to trace names by checking which UrlProvider fragment each URL contains.
 */
package com.landeto.polaris.ui.screens.webview

import com.landeto.polaris.providers.UrlProvider

class WebviewTrace(private val urlProvider: UrlProvider) {

    private val traces: Map<String, String> = mapOf(
        "onboarding" to urlProvider.ONBOARDING,
        "editor" to urlProvider.EDITOR,
        "myProducts" to urlProvider.MY_PRODUCTS,
        "paymentMethods" to urlProvider.PAYMENT_METHODS_URL,
        "loginPin" to urlProvider.LOGIN_PIN_URL,
        "contact" to urlProvider.HELP_URL,
        "billing" to urlProvider.RENEWALS_URL,
        "blog" to urlProvider.BLOG
    )

    /**
     * Entries are tried in listed order, which mapOf keeps, and the first fragment the URL
     * contains wins; e.g. the editor fragment yields WebView:editor, and no match yields null.
     */
    fun getTraceNameForUrl(url: String): String? =
        traces.firstNotNullOfOrNull { entry ->
            if (url.contains(entry.value)) {
                "WebView:${entry.key}"
            } else {
                null
            }
        }
}
