/*
 * Enumerates six named screens as plain constants with no extra data.
 */
package com.landeto.polaris.domain.auth.models

enum class Screen {
    Websites, Welcome, SignIn, Main, Webview, SubNav
}
