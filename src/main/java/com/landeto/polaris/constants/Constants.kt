/*
 * Holds shared constants: a JavaScript bridge name and a UI transition duration.
 */
package com.landeto.polaris.constants

object Constants {
    val JAVASCRIPT_INTERFACE = "ReactNativeWebView"

    val UI_TRANSITION_DURATION_MS: Long = 250L
}
