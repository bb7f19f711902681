package com.landeto.polaris.providers.auth

import com.landeto.polaris.domain.auth.models.AuthenticatedUser

/**
 * Null when opaqueInfo is not a JWTOpaqueInfo, including when it is null.
 */
fun AuthenticatedUser.jwt(): String? = (opaqueInfo as? AuthenticationProviderImpl.JWTOpaqueInfo)?.jwt
