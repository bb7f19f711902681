/*
 * Runs a username/password login through the authentication provider, then acts on the outcome. A
 * success moves the session state to signed in. Each error outcome writes an alert-impression
 * metric whose label names the error. Second-factor and verification outcomes cause no side effect
 * and are left for the caller to continue the flow. The provider's result is always returned
 * unchanged.
 */
package com.landeto.polaris.domain.auth.interactors

import com.landeto.polaris.domain.auth.AuthenticationProvider
import com.landeto.polaris.domain.auth.SessionState
import com.landeto.polaris.domain.auth.models.AuthenticatedUser
import com.landeto.polaris.domain.auth.models.ContactMethod
import com.landeto.polaris.domain.auth.models.Factor
import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.domain.metrics.models.Event

class LoginWithUsernamePassword(
  private val authenticationProvider: AuthenticationProvider,
  private val sessionState: SessionState,
  private val metricsWriter: MetricsWriter
) {
  suspend operator fun invoke(request: Request): Result {
    val result: Result = authenticationProvider.loginWithUsernamePassword(request)
    when (result) {
      is Result.Success -> {
        // Only a full success signs the session in; partial outcomes leave the session state
        // untouched.
        sessionState.transition(SessionState.Event.SignIn)
      }
      is Result.InvalidCredentials -> {
        metricsWriter.writeEvent(
          Event.ALERT_IMPRESSION,
          mapOf("label" to "username_password_incorrect")
        )
      }
      is Result.AccountLocked -> {
        metricsWriter.writeEvent(Event.ALERT_IMPRESSION, mapOf("label" to "account_locked"))
      }
      is Result.TooManyAttempts -> {
        metricsWriter.writeEvent(Event.ALERT_IMPRESSION, mapOf("label" to "too_many_attempts"))
      }
      is Result.UnhandledError -> {
        metricsWriter.writeEvent(Event.ALERT_IMPRESSION, mapOf("label" to "other_signin_error"))
      }

      else -> { } // no-op
    }

    return result
  }

  data class Request(val username: String, val password: String)

  sealed class Result {

    /**
     * True for the four failure types; Success, SecondFactorRequired and VerificationRequired all
     * return false.
     */
    fun isError() =
      (this is InvalidCredentials) || (this is TooManyAttempts) || (this is AccountLocked) || (this is UnhandledError)

    data class Success(val authenticatedUser: AuthenticatedUser): Result()

    // Includes the partial login token and the available factors
    class SecondFactorRequired(
      val partialToken: String,
      val defaultFactor: Factor,
      val otherFactors: List<Factor>
    ) : Result()

    // User needs to verify their identity using the provided contact methods
    data class VerificationRequired(
      val partialToken: String,
      val contactMethods: List<ContactMethod>
    ) : Result()

    class InvalidCredentials : Result()
    class TooManyAttempts: Result()
    class AccountLocked: Result()
    data class UnhandledError(val exception: Exception): Result()
  }
}
