/*
 * Installs the given web view client and a chrome client, a new default WebChromeClient unless one
 * is passed, then enables DOM storage and JavaScript.
 */
@file:JvmName("WebViewExtensionsKt")

package com.landeto.polaris.ui.screens.webview

import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

fun WebView.init(webViewClient: WebViewClient, webChromeClient: WebChromeClient = WebChromeClient()) {
  this.webViewClient = webViewClient
  this.webChromeClient = webChromeClient
  settings.domStorageEnabled = true
  settings.javaScriptEnabled = true
}
