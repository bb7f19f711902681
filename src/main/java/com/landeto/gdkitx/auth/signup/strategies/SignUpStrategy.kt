package com.landeto.gdkitx.auth.signup.strategies

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.auth.models.SsoTokenStatus
import com.landeto.gdkitx.networking.api.ApiClient

/**
 * A way to create an account; GDAuth hands it the client for the sign-in service.
 */
interface SignUpStrategy {
    suspend fun signUp(apiClient: ApiClient): GDResult<SsoTokenStatus>
}
