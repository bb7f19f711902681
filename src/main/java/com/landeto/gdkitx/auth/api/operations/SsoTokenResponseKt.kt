/*
 * Turns raw HTTP replies from the token endpoints into results. Each converter parses the body
 * into SsoTokenResponse, maps its numeric code to an SsoTokenCode and branches on whether that
 * code is an error. Errors become a Failure carrying an AuthError built from the type, code and
 * message. Otherwise the URL-encoded info token is decoded, parsed as JSON and joined with the jwt
 * into an SsoToken. toSsoTokenStatus differs from toSsoToken only by passing that token through
 * SsoTokenStatus.getStatus.
 */
package com.landeto.gdkitx.auth.api.operations

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.auth.models.AuthError
import com.landeto.gdkitx.auth.models.InfoToken
import com.landeto.gdkitx.auth.models.SsoToken
import com.landeto.gdkitx.auth.models.SsoTokenCode
import com.landeto.gdkitx.auth.models.SsoTokenStatus
import com.landeto.gdkitx.auth.models.isError
import com.landeto.gdkitx.networking.decodeUrl
import com.landeto.gdkitx.networking.http.HttpResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.UnsupportedEncodingException

/**
 * returns decoded [InfoToken]
 */
@Throws(UnsupportedEncodingException::class)
internal fun SsoTokenResponse.infoToken(gson: Gson): InfoToken =
    infoTokenString?.decodeUrl()?.let {
        // The info token arrives URL-encoded, so it is decoded before being parsed as JSON. A null
        // string skips both steps and falls back to InfoToken(), as does input for which Gson
        // yields null.
        gson.fromJson<InfoToken>(it, object : TypeToken<InfoToken>() {}.type)
    } ?: InfoToken()

/**
 * The type's string form becomes the error name, and a null code becomes UNKNOWN_ERROR_CODE, so
 * the AuthError always carries a number.
 */
internal fun SsoTokenResponse.toAuthError(): AuthError {
    return AuthError(
        type.toString(),
        code = code ?: SsoTokenCode.UNKNOWN_ERROR_CODE.value,
        message = message
    )
}

/**
 * Extension function on [HttpResponse]
 * that returns [SsoTokenStatus] wrapped within a [GDResult]
 */
@Throws(UnsupportedEncodingException::class)
internal fun HttpResponse.toSsoTokenStatus(gson: Gson): GDResult<SsoTokenStatus> {
    val ssoTokenResponse =
        gson.fromJson<SsoTokenResponse>(data, object : TypeToken<SsoTokenResponse>() {}.type)
    // fromInt receives the code as parsed, which may be null. Only whether that code counts as an
    // error decides the branch; the jwt itself is not checked.
    val ssoTokenCode = SsoTokenCode.fromInt(code = ssoTokenResponse.code)
    return if (ssoTokenCode.isError) {
        GDResult.Failure(ssoTokenResponse.toAuthError())
    } else {
        // Decoding runs only on the success path, so an error reply is returned as Failure without
        // its info token being touched.
        val infoToken = ssoTokenResponse.infoToken(gson)
        GDResult.Success(
            SsoTokenStatus.getStatus(
                SsoToken(
                    ssoTokenResponse.jwt,
                    infoToken,
                    ssoTokenCode
                )
            )
        )
    }
}

/**
 * Extension function on [HttpResponse]
 * that returns [SsoToken] wrapped within a [GDResult]
 */
@Throws(UnsupportedEncodingException::class)
internal fun HttpResponse.toSsoToken(gson: Gson): GDResult<SsoToken> {
    // Uses the same parse and branch as toSsoTokenStatus, but returns the token as is, without the
    // status step.
    val ssoTokenResponse =
        gson.fromJson<SsoTokenResponse>(data, object : TypeToken<SsoTokenResponse>() {}.type)
    val ssoTokenCode = SsoTokenCode.fromInt(code = ssoTokenResponse.code)
    return if (ssoTokenCode.isError) {
        GDResult.Failure(ssoTokenResponse.toAuthError())
    } else {
        val infoToken = ssoTokenResponse.infoToken(gson)
        GDResult.Success(
            SsoToken(
                ssoTokenResponse.jwt,
                infoToken,
                ssoTokenCode
            )
        )
    }
}
