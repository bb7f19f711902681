package com.landeto.polaris

import com.landeto.gdkitx.auth.models.SsoToken
import com.landeto.polaris.domain.auth.AuthenticationProvider
import com.landeto.polaris.providers.auth.jwt

import kotlinx.coroutines.flow.first

import org.koin.android.ext.android.getKoin

/**
 * Pulls the current user's JWT and returns it as an [SsoToken], or null if no user is
 * signed in or the user has no JWT.
 */
internal suspend fun MainApplication.currentSsoToken(): SsoToken? {
    // Waits for the first emission only; later changes to the current user are not seen by this
    // call.
    val user = getKoin().get<AuthenticationProvider>().currentUser.first()
    return user?.jwt()?.let { SsoToken(it) }
}
