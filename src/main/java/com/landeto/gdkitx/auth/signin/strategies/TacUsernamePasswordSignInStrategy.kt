/*
 * Signs in by handing the username, password and app id to a TacSsoTokenOperation that the given
 * ApiClient performs.
 */
package com.landeto.gdkitx.auth.signin.strategies

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.auth.api.operations.TacSsoTokenOperation
import com.landeto.gdkitx.auth.models.SsoTokenStatus
import com.landeto.gdkitx.networking.api.ApiClient

/**
 * Signs in with a username and password for the app [appId].
 */
class TacUsernamePasswordSignInStrategy(
    private val username: String,
    private val password: String,
    private val appId: String
) : SignInStrategy {
    /**
     * The result, success or failure, is whatever the ApiClient returns for that operation.
     */
    override suspend fun signIn(apiClient: ApiClient): GDResult<SsoTokenStatus> =
        apiClient.perform(TacSsoTokenOperation(username, password, appId))
}
