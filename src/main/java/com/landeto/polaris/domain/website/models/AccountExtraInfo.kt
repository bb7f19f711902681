/*
 * Holds plan, status, payment and renewal details; only pfid and label are nullable.
 */
package com.landeto.polaris.domain.website.models

data class AccountExtraInfo(
    val source: String,
    val status: String,
    val paymentStatus: String,
    val pfid: Long?,
    val planType: String,
    val planTerm: String,
    val label: String?,
    val autoRenew: Boolean,
    val productFamily: String
)
