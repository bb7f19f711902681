/*
 * Passes through the authentication provider's flow of the current user, which may emit null,
 * without transforming or caching it.
 */
package com.landeto.polaris.domain.auth.interactors

import com.landeto.polaris.domain.auth.AuthenticationProvider
import com.landeto.polaris.domain.auth.models.AuthenticatedUser
import kotlinx.coroutines.flow.Flow

class CurrentUser(private val authenticationProvider: AuthenticationProvider) {
  operator fun invoke(): Flow<AuthenticatedUser?> {
    return authenticationProvider.currentUser
  }
}
