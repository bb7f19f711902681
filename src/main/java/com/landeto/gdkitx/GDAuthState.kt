/*
 * Either signed out, or signed in with the user's sso token.
 */
package com.landeto.gdkitx

import com.landeto.gdkitx.auth.models.SsoToken

sealed class GDAuthState {
    object SIGNED_OUT : GDAuthState()
    data class SIGNED_IN(val ssoToken: SsoToken) : GDAuthState()
}
