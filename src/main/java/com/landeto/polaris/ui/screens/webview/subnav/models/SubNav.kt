/*
 * Common base holding a destination's title resource, how it opens, and its metrics label.
 */
package com.landeto.polaris.ui.screens.webview.subnav.models

open class SubNav(
    val titleResource: Int,
    val navType: NavType,
    val metricsString: String = "",
)
