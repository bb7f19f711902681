/*
 * Holds networking constants: string names, an app header value, and timeout, port and HTTP cache
 * settings.
 */
package com.landeto.polaris.components.di

object NetworkConstants {
    const val ONLINE_BUS_NAME = "OnlineBus"
    const val AUTHENTICATED_APICLIENT_NAME = "AuthenticatedApiClient"
    const val UNAUTHENTICATED_APICLIENT_NAME = "UnauthenticatedApiClient"
    const val APP_ID_NAME = "AppID"
    const val USER_AGENT_DEVICE_HEADER_NAME = "UserAgentDeviceHeader"
    const val GD_APP_HEADER = "polaris-android-5.9.0"
    const val CALL_TIMEOUT = 60_000L // 60sec
    const val DEFAULT_HTTPS_PORT = 443
    /**
     * Computes 52,428,800 bytes; the L suffix makes the multiplication Long.
     */
    const val CACHE_SIZE = 50L * 1024 * 1024 // 50MB
    const val CACHE_DIR = "http_cache"
}
