/*
 * Distinguishes an SSO token from an access token.
 */
package com.landeto.poskit.token.model

enum class TokenType {
    SSO,
    ACCESS_TOKEN
}
