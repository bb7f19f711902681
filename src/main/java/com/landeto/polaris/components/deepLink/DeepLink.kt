/*
 * Base type for deep links: it holds a website id, an action string, and the possible destination
 * kinds.
 */
package com.landeto.polaris.components.deepLink

abstract class DeepLink(val websiteId: String, val action: String){

    enum class Destination {
        WEBVIEW,
        NONE
    }
}
