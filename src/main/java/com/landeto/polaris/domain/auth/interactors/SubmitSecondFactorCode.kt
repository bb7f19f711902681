/*
 * Submits a two-factor code together with the partial token from an earlier sign-in step, and
 * moves SessionState to signed in when the provider accepts it.
 */
package com.landeto.polaris.domain.auth.interactors

import com.landeto.polaris.domain.auth.AuthenticationProvider
import com.landeto.polaris.domain.auth.SessionState
import com.landeto.polaris.domain.auth.models.AuthenticatedUser
import com.landeto.polaris.domain.auth.models.FactorType

/**
 * Calls AuthenticationProvider to submit a code during the 2FA process
 */
class SubmitSecondFactorCode(
    private val authenticationProvider: AuthenticationProvider,
    private val sessionState: SessionState
) {
    suspend operator fun invoke(request: Request): Result {
        val result = authenticationProvider.submitSecondFactorCode(request)
        // The SignIn event fires only on Success, so IncorrectCode and UnhandledError leave the
        // session state as it was; the result is returned either way.
        if (result is Result.Success) sessionState.transition(SessionState.Event.SignIn)
        return result
    }

    data class Request(
        val partialToken: String,
        val code: String,
        val factorType: FactorType
    )

    abstract class Result {
        data class Success(val authenticatedUser: AuthenticatedUser) : Result()

        class IncorrectCode : Result()
        data class UnhandledError(val exception: Exception) : Result()
    }
}
