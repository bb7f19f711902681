/*
 * Sub-nav base for native screens shown as a SubNavFragment, which each subclass builds on demand
 * through createFragment.
 */
package com.landeto.polaris.ui.screens.webview.subnav.models

import com.landeto.polaris.ui.screens.webview.subnav.SubNavFragment

abstract class NativeFragmentNav<T: SubNavFragment>(titleResource: Int = 0, navType: NavType = NavType.NativeView, metricsString: String = "") : SubNav(titleResource, navType, metricsString) {
    abstract fun createFragment(): T
}
