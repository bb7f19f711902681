/*
 * Resends a second-factor code through the authentication provider, but only for SMS factors; any
 * other factor type returns Failure locally without contacting the provider. Success and Failure
 * carry no data, so callers learn only whether the resend was accepted.
 */
package com.landeto.polaris.domain.auth.interactors

import com.landeto.polaris.domain.auth.AuthenticationProvider
import com.landeto.polaris.domain.auth.models.Factor
import com.landeto.polaris.domain.auth.models.FactorType

class ResendSecondFactorCode(private val authenticationProvider: AuthenticationProvider) {

  suspend operator fun invoke(request: Request): Result =
    // can only resend for SMS codes
    if (request.factor.type == FactorType.SMS)
      authenticationProvider.resendSecondFactorCode(request)
    else
      Result.Failure()

  data class Request(val partialToken: String, val factor: Factor)

  sealed class Result {
    class Success: Result()

    class Failure: Result()
  }
}
