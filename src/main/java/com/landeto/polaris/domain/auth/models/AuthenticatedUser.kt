/*
 * Holds the details of a signed-in user, which is what a successful verification returns. Every
 * field is a required string except firstname and lastname, which may be null, and opaqueInfo,
 * which holds an OpaqueInfo.
 */
package com.landeto.polaris.domain.auth.models

data class AuthenticatedUser(val typ: String,
                             val shopperId: String,
                             val plid: String,
                             val plt: String,
                             val jti: String,
                             val auth: String,
                             val iat: String,
                             val cid: String,
                             val vat: String,
                             val username: String,
                             val firstname: String?,
                             val lastname: String?,
                             val opaqueInfo: OpaqueInfo)
