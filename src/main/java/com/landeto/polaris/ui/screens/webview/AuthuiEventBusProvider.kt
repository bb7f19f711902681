/*
 * Holds three broadcast channels for cart, SSO URL delegation and authenticated web view events.
 * Each channel buffers up to DEFAULT_CAPACITY (10) elements, and every subscriber receives the
 * events sent after it subscribes.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.landeto.polaris.ui.screens.webview

import com.landeto.polaris.components.gdkit.cart.GdmCartApi
import kotlinx.coroutines.channels.BroadcastChannel

class AuthuiEventBusProvider {

  companion object {
    const val DEFAULT_CAPACITY: Int = 10
  }

  val cartEventBus: BroadcastChannel<GdmCartApi.CartEvent> = BroadcastChannel(DEFAULT_CAPACITY)
  val ssoWebClientUrlDelegationBus: BroadcastChannel<AuthenticatedWebViewActivity.SsoWebClientUrlDelegationEvent> = BroadcastChannel(DEFAULT_CAPACITY)
  val authenticatedWebViewEventBus: BroadcastChannel<AuthenticatedWebViewActivity.AuthenticatedWebViewEvent> = BroadcastChannel(DEFAULT_CAPACITY)
}
