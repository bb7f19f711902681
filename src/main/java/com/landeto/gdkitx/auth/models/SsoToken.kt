package com.landeto.gdkitx.auth.models

import com.landeto.gdkitx.settingstore.Setting
import java.io.Serializable

data class SsoToken(
    val jwt: String = "",
    val infoToken: InfoToken = InfoToken(),
    val code: SsoTokenCode = SsoTokenCode.SUCCESS
) : Serializable

/**
 * Where GDAuth keeps the signed-in user's token; an empty jwt means signed out.
 */
val ssoToken = Setting("sso_token", SsoToken())
