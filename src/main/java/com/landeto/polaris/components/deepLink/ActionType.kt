/*
 * Enumerates the supported action strings that a WebsiteDeepLink's action is compared against.
 */
package com.landeto.polaris.components.deepLink

enum class ActionType (val action: String) {
    OLA("appointment"),
    OLS("order")
}
