/*
 * Maps the API form of account plan and payment details onto the domain AccountExtraInfo.
 */
package com.landeto.polaris.components.api.websites.models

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
{
    /**
     * Only pfid and label are nullable and pass through as null; named arguments make listing
     * autoRenew before label harmless.
     */
    fun toAccountExtraInfo() = com.landeto.polaris.domain.website.models.AccountExtraInfo(
        source = source,
        status = status,
        paymentStatus = paymentStatus,
        pfid = pfid,
        planType = planType,
        planTerm = planTerm,
        autoRenew = autoRenew,
        label = label,
        productFamily = productFamily
    )
}
