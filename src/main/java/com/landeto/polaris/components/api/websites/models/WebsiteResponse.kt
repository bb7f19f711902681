/*
 * Carries one website record as read from JSON, with the key id landing in websiteId, and turns it
 * into a WebsiteModel through mapToModel. Of the Attributes flags, only trial and freemium reach
 * the model.
 */
package com.landeto.polaris.components.api.websites.models

import com.landeto.polaris.models.WebsiteModel
import com.google.gson.annotations.SerializedName

data class WebsiteResponse(
    @SerializedName("id") val websiteId: String? = null,
    val accountId: String? = null,
    val homepageId: String? = null,
    val backgroundImage: String? = null,
    var businessName: String? = null,
    var domainName: String? = null,
    val updateDate: String? = null,
    val expiresAt: String? = null,
    val status: String? = null,
    val billingStatus: String? = null,
    val billingCommitment: String? = null,
    val ventureId: String? = null,
    val attributes: Attributes
) {

    data class Attributes(
        var freemium: Boolean,
        var startedAsFreemium: Boolean,
        var startedAsTrial: Boolean,
        var trial: Boolean
    )

    fun mapToModel(): WebsiteModel {
        return WebsiteModel(
            websiteId,
            accountId,
            homepageId,
            backgroundImage?.let { "https:$backgroundImage" },
            businessName,
            domainName,
            updateDate,
            expiresAt,
            status,
            billingStatus,
            billingCommitment,
            ventureId,
            attributes.trial,
            attributes.freemium
        )
    }
}
