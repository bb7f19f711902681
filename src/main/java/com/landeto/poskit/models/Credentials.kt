/*
 * Bundles an API key with a token and its TokenType.
 */
package com.landeto.poskit.models

import com.landeto.poskit.token.model.TokenType

data class Credentials(
    val apiKey: String,
    val token: String,
    val tokenType: TokenType
)
