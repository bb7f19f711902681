/*
 * Asks the authentication provider to send a verification code for a partial login token to the
 * chosen contact method, and returns the provider's Success or Failure unchanged.
 */
package com.landeto.polaris.domain.auth.interactors

import com.landeto.polaris.domain.auth.AuthenticationProvider
import com.landeto.polaris.domain.auth.models.ContactMethod

class RequestVerificationCode(private val authenticationProvider: AuthenticationProvider) {

  suspend operator fun invoke(request: Request): Result =
    authenticationProvider.requestVerificationCode(request)

  data class Request(val partialToken: String, val contactMethod: ContactMethod)

  sealed class Result {
    class Success: Result()

    class Failure: Result()
  }
}
