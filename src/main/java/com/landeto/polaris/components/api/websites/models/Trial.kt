/*
 * Carries the trial listing, virtual order and account ids from the API and copies them, in that
 * order, into the domain Trial.
 */
package com.landeto.polaris.components.api.websites.models

data class Trial(
    val listingId: String?,
    val virtualOrderId: String?,
    val trialAccountId: String?
) {
    fun toTrial(): com.landeto.polaris.domain.website.models.Trial =
        com.landeto.polaris.domain.website.models.Trial(
            listingId,
            virtualOrderId,
            trialAccountId
        )
}
