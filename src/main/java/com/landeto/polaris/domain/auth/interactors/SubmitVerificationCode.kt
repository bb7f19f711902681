/*
 * Sends a verification code request to the authentication provider and returns the provider's
 * result unchanged. On success it first moves the session state forward with a SignIn event, so
 * callers see a signed-in session by the time they get Success.
 */
package com.landeto.polaris.domain.auth.interactors

import com.landeto.polaris.domain.auth.AuthenticationProvider
import com.landeto.polaris.domain.auth.SessionState
import com.landeto.polaris.domain.auth.models.AuthenticatedUser
import com.landeto.polaris.domain.auth.models.ContactMethod

class SubmitVerificationCode constructor(private val authenticationProvider: AuthenticationProvider,
                                         private val sessionState: SessionState) {

    data class Request(val partialToken: String, val code: String, val contactMethod: ContactMethod)

    sealed class Result {
        data class Success(val authenticatedUser: AuthenticatedUser): Result()
        class IncorrectCode: Result()
        data class UnhandledError(val exception: Exception): Result()
    }

    suspend operator fun invoke(request: Request): Result {
        // The provider's answer is reused as this interactor's own Result, so it must already be
        // one of the three variants below.
        val result = authenticationProvider.submitVerificationCode(request)

        // Only Success changes the session; IncorrectCode and UnhandledError leave the session
        // state as it was.
        if (result is Result.Success) {
            sessionState.transition(SessionState.Event.SignIn)
        }

        return result
    }
}
