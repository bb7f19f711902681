/*
 * Converts a parsed Route into a concrete DeepLink, or into null when the route has no
 * destination.
 */
package com.landeto.polaris.components.deepLink

import com.landeto.polaris.providers.UrlProvider

object DeepLinkFactory {

    fun getDeepLink(route: Route, urlProvider: UrlProvider) : DeepLink? {
        return when(route.destination) {
            DeepLink.Destination.WEBVIEW -> WebsiteDeepLink(route.websiteId, route.action, route.itemId, urlProvider)
            // NONE routes produce no link, so callers must handle a null result.
            DeepLink.Destination.NONE -> null
        }
    }
}
