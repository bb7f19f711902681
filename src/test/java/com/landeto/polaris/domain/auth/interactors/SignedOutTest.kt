/*
 * SignedOut turns SessionState's events into the screen to show after a sign-out. It gives null
 * before any sign-out, SignIn after a sign-out that ends a session, and Welcome after a sign-out
 * that follows another. JUnit creates a new instance for each test, so each test starts from a
 * fresh SessionState.
 */
package com.landeto.polaris.domain.auth.interactors

import com.landeto.polaris.domain.auth.SessionState
import com.landeto.polaris.domain.auth.models.Screen
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SignedOutTest {
    private val sessionState = SessionState()
    private val signedOut = SignedOut(sessionState)

    @Test
    fun noScreenBeforeAnySignOut() = runBlocking {
        // first() takes only the value the flow gives when it is collected, and that value
        // reflects the events so far.
        assertNull(signedOut().first())
        sessionState.transition(SessionState.Event.SignIn)
        assertNull(signedOut().first())
    }

    @Test
    fun signingOutOfASessionLeadsToSignIn() = runBlocking {
        sessionState.transition(SessionState.Event.SignIn)
        sessionState.transition(SessionState.Event.SignOut)
        assertEquals(Screen.SignIn, signedOut().first())
    }

    @Test
    fun signedOutAgainLeadsToWelcome() = runBlocking {
        sessionState.transition(SessionState.Event.SignOut)
        sessionState.transition(SessionState.Event.SignOut)
        assertEquals(Screen.Welcome, signedOut().first())
    }
}
