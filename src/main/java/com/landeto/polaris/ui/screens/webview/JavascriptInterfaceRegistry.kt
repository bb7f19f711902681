package com.landeto.polaris.ui.screens.webview

/**
 * Collection of Javascript interfaces, keyed by name.
 */
data class JavascriptInterfaceRegistry(
  val jsInterfaces: MutableMap<String, Any?> = mutableMapOf()
)
