/*
 * Groups the input for creating a website into identifiers (with an optional nested trial),
 * venture data and tracking; each nested class is Serializable, so the whole request can be
 * serialized together.
 */
package com.landeto.polaris.components.api.websites.models

import java.io.Serializable

data class CreateWebsiteRequest(
    val identifiers: Identifiers,
    val ventureData: VentureData,
    val tracking: Tracking,
) : Serializable {

    /**
     * Every nested field defaults to null, so callers may set any subset.
     */
    data class Identifiers(
        val templateId: String? = null,
        val accountId: String? = null,
        val trial: Trial? = null
    ) : Serializable

    data class Trial(
        val listingId: String? = null
    ) : Serializable


    data class VentureData(
        val vertical: String? = null,
        val businessName: String? = null
    ) : Serializable

    data class Tracking(
        val itc: String? = null,
        val pathway: String? = null
    ) : Serializable
}
