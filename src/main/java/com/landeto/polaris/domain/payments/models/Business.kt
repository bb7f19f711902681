/*
 * Holds a business record as nullable strings that all default to null, so any subset can be
 * supplied.
 */
package com.landeto.polaris.domain.payments.models

/**
 * As a data class, equality, hashCode and copy cover all fifteen properties, including id, status
 * and updatedAt.
 */
data class Business(
    val timezone: String? = null,
    val description: String? = null,
    val mcc: String? = null,
    val sic: String? = null,
    val type: String? = null,
    val logoUrl: String? = null,
    val legalName: String? = null,
    val createdAt: String? = null,
    val emailAddress: String? = null,
    val industryType: String? = null,
    val doingBusinessAs: String? = null,
    val externalMerchantId: String? = null,

    val id: String? = null,
    val status: String? = null,
    val updatedAt: String? = null
)
