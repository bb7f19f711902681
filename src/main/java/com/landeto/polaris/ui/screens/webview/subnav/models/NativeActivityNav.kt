/*
 * Sub-nav base that holds the Activity class to launch, defaulting to a NativeView type, title 0
 * and empty metrics.
 */
package com.landeto.polaris.ui.screens.webview.subnav.models

import android.app.Activity
import kotlin.reflect.KClass

abstract class NativeActivityNav<T: Activity>(val activity: KClass<T>, titleResource: Int = 0, navType: NavType = NavType.NativeView, metricsString: String = "") : SubNav(titleResource, navType, metricsString)
