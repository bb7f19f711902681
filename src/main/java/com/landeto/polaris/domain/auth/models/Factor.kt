/*
 * Holds one authentication factor with its type, names, status and default flag.
 */
package com.landeto.polaris.domain.auth.models

data class Factor(
    val id: String,
    val type: FactorType,
    val name: String,
    val displayName: String,
    val status: String,
    val default: Boolean
)
