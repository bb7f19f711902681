package com.landeto.polaris.domain.auth

import com.landeto.polaris.domain.auth.models.Screen

/**
 * backEnabled defaults to true, so callers must pass false to disable back.
 */
interface AuthenticationNavigation {

    /**
     * Navigate to Sign In screen
     *
     * @param next the screen (route) to return to after user successfully signs in
     * @param backEnabled back button enabled
     *
     * @return the screen (route) returned
     */
    suspend fun signIn(next: Screen, backEnabled: Boolean = true): Screen?
}
