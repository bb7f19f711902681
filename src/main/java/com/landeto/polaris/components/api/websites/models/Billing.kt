/*
 * Holds billing fields in the API models package and maps them one-to-one onto the domain-layer
 * Billing class through toBilling.
 */
package com.landeto.polaris.components.api.websites.models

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
) {
    /**
     * The domain class is named with its full package because it shares the simple name Billing
     * with this class; every field, nulls included, is passed through unchanged.
     */
    fun toBilling() = com.landeto.polaris.domain.website.models.Billing(
        status = status,
        commitment = commitment,
        paymentMethod = paymentMethod,
        paidThroughDate = paidThroughDate,
        nextBillDate = nextBillDate,
        renewalPfid = renewalPfid,
        numberOfTerms = numberOfTerms,
        source = source,
        storeType = storeType,
        termType = termType,
        autoRenew = autoRenew
    )
}
