/*
 * Holds factory functions for the HTTP client and two API behaviors, so each instance is built
 * only when a caller invokes its function.
 */
package com.landeto.phoenix.venturehome.configuration

import com.landeto.gdkitx.auth.api.behaviors.TacSsoTokenRefreshBehavior
import com.landeto.gdkitx.networking.api.behaviors.JsonHeaderBehavior
import com.landeto.gdkitx.networking.http.HttpClient

data class Assembly(
    val http: () -> HttpClient,
    val jsonHeaderBehavior: () -> JsonHeaderBehavior,
    val tokenRefreshBehavior: () -> TacSsoTokenRefreshBehavior,
)
