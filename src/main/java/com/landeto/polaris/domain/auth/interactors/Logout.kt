/*
 * Logs out with the provider, then moves the session state to signed out; if the provider call
 * throws, no transition happens.
 */
package com.landeto.polaris.domain.auth.interactors

import com.landeto.polaris.domain.auth.AuthenticationProvider
import com.landeto.polaris.domain.auth.SessionState

class Logout(
  private val authenticationProvider: AuthenticationProvider,
  private val sessionState: SessionState
) {
  suspend operator fun invoke() {
    authenticationProvider.logout()
    sessionState.transition(SessionState.Event.SignOut)
  }
}
