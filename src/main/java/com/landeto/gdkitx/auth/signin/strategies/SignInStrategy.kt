package com.landeto.gdkitx.auth.signin.strategies

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.auth.models.SsoTokenStatus
import com.landeto.gdkitx.networking.api.ApiClient

/**
 * A way to sign in; GDAuth hands it the client for the sign-in service.
 */
interface SignInStrategy {
    suspend fun signIn(apiClient: ApiClient): GDResult<SsoTokenStatus>
}
