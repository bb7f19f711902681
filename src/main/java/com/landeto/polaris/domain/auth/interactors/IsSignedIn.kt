/*
 * Answers synchronously whether the session state currently reports a signed-in user.
 */
package com.landeto.polaris.domain.auth.interactors

import com.landeto.polaris.domain.auth.SessionState

class IsSignedIn(private val sessionState: SessionState) {
  operator fun invoke(): Boolean {
    return sessionState.isSignedIn()
  }
}
