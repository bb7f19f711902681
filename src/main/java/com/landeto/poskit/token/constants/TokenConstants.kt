/*
 * Holds the field names and values used in token grant requests, plus the bearer and SSO header
 * prefixes, each ending in a space.
 */
package com.landeto.poskit.token.constants

class TokenConstants {
    companion object {
        const val GrantType = "grantType"
        const val GrantTypeSSO = "urn:vendor:sso"
        const val Audience = "audience"
        const val Assertion = "assertion"
        const val Subject = "subject"
        const val AccessToken = "AccessToken"
        const val RefreshToken = "refreshToken"

        // API Constants
        const val TokenType = "Bearer "
        const val SsoType = "sso-jwt "
    }
}
