/*
 * Parses a deep-link URI string into a Route. It returns null when the string is empty, has no
 * host, or has fewer than two path segments.
 */
package com.landeto.polaris.components.deepLink

import android.net.Uri

object RouteParser {

    fun parse(routeValue: String?): Route? {
        if (routeValue.isNullOrEmpty()) {
            return null
        } else {
            val uri = Uri.parse(routeValue)
            val host = uri.host
            if (host.isNullOrEmpty()) {
                return null
            } else {
                // Only the exact authority "websites" maps to WEBVIEW; any other host still
                // parses, but into a NONE route.
                val destination: DeepLink.Destination = when (uri.authority) {
                    "websites" -> {
                        DeepLink.Destination.WEBVIEW
                    }
                    else -> {
                        DeepLink.Destination.NONE
                    }
                }
                if (uri.pathSegments.size < 2) return null
                val websiteId = uri.pathSegments[0]
                val action = uri.pathSegments[1]
                val itemId = if (uri.pathSegments.size > 2) uri.pathSegments[2] else ""
                return Route(destination, websiteId, action, itemId)
            }
        }
    }
}
