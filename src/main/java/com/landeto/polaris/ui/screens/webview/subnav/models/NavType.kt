/*
 * Closed set of places a sub-nav opens: current webview, new webview, external browser or native
 * view.
 */
package com.landeto.polaris.ui.screens.webview.subnav.models

sealed class NavType {
    object CurrentWebView : NavType()
    object NewWebView : NavType()
    object ExternalBrowser : NavType()
    object NativeView : NavType()
}
