/*
 * Holds one billing record as immutable values; the dates stay unparsed strings, and nullable
 * fields may be absent.
 */
package com.landeto.polaris.domain.website.models

data class Billing(
    val status: String,
    val commitment: String,
    val paymentMethod: Long?,
    val paidThroughDate: String?,
    val nextBillDate: String?,
    val renewalPfid: Long?,
    val numberOfTerms: Long,
    val source: String?,
    val storeType: String?,
    val termType: String,
    val autoRenew: Boolean
)
