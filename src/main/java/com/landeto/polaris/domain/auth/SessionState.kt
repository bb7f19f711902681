/*
 * Tracks a user session as one of three states and moves between them on SignIn and SignOut
 * events. The state lives in a ValueChangeProperty delegate, so each assignment in transition goes
 * through it, and stateChanged exposes that same property as a flow of (old, new) pairs.
 */
package com.landeto.polaris.domain.auth

import com.landeto.polaris.domain.util.ValueChangeProperty
import kotlinx.coroutines.flow.Flow

/**
 * A state machine which manages basic state transitions for a user session.
 */
class SessionState {
    enum class State {
        AuthInProgress,
        SignedIn,
        SignedOut
    }

    enum class Event {
        SignIn,
        SignOut
    }

    private val stateChangeProperty = ValueChangeProperty(State.AuthInProgress)

    private var state by stateChangeProperty

    fun transition(event: Event): Flow<Pair<State, State>> {
        val currentState = state

        // Only the event decides the target: SignIn gives SignedIn and SignOut gives SignedOut
        // from any state, e.g. SignedIn plus SignIn assigns SignedIn again.
        state = when (currentState to event) {
            State.AuthInProgress to Event.SignIn -> State.SignedIn
            State.AuthInProgress to Event.SignOut -> State.SignedOut
            State.SignedIn to Event.SignIn -> State.SignedIn
            State.SignedIn to Event.SignOut -> State.SignedOut
            State.SignedOut to Event.SignIn -> State.SignedIn
            State.SignedOut to Event.SignOut -> State.SignedOut
            else -> State.AuthInProgress
        }

        // Returns the shared stateChanged flow, not one scoped to this transition.
        return stateChanged
    }

    fun isSignedIn(): Boolean = (state == State.SignedIn)

    // The property itself emits (old, new) state pairs.
    val stateChanged: Flow<Pair<State, State>>
        get() = stateChangeProperty
}
