/*
 * Passes a sign-up Request with email, username and password to AuthenticationProvider and returns
 * its Result unchanged; invoke suspends, so it must be called from a coroutine.
 */
package com.landeto.polaris.domain.auth.interactors

import com.landeto.polaris.domain.auth.AuthenticationProvider
import com.landeto.polaris.domain.auth.models.AuthenticatedUser

/**
 * Calls AuthenticationProvider to sign up a new user
 */
class SignUp(
    private val authenticationProvider: AuthenticationProvider
) {
    suspend operator fun invoke(request: Request): Result {
        return authenticationProvider.signUp(request)
    }

    data class Request(
        val email: String,
        val username: String,
        val password: String
    )

    /**
     * Because Result is sealed, a when over it can be exhaustive; each outcome except Success and
     * UnhandledError is an object singleton.
     */
    sealed class Result {
        data class Success(val authenticatedUser: AuthenticatedUser) : Result()

        object InvalidEmail : Result()
        object Captcha : Result()
        object UserTaken : Result()
        object UsernameTooShort : Result()
        object UsernameTooLong : Result()
        object ScriptTag : Result()
        class UnhandledError(error: Exception) : Result()
    }
}
