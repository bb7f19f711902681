/*
 * Turns each session transition from SessionState into the Screen to navigate to, emitting null
 * when a transition needs no navigation.
 */
package com.landeto.polaris.domain.auth.interactors

import com.landeto.polaris.domain.auth.SessionState
import com.landeto.polaris.domain.auth.models.Screen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Given a signed out state will determine the Screen the user should be transitioned to.
 */
class SignedOut(
    private val sessionState: SessionState
) {
    /**
     * Each emission is matched as a previous-to-current pair: SignedIn to SignedOut leads to
     * SignIn, while staying SignedOut or going from SignedIn to AuthInProgress leads to Welcome.
     */
    operator fun invoke(): Flow<Screen?> =
        sessionState.stateChanged.map { (previousState, currentState) ->
            when (previousState to currentState) {
                SessionState.State.SignedOut to SessionState.State.SignedOut -> Screen.Welcome
                SessionState.State.SignedIn to SessionState.State.SignedOut -> Screen.SignIn
                SessionState.State.SignedIn to SessionState.State.AuthInProgress -> Screen.Welcome
                else -> null
            }
        }
}
