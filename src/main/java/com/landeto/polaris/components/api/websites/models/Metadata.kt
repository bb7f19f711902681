/*
 * Carries a website's creation and change times, version, revision and commerce resource URIs, and
 * copies them field by field into the domain Metadata model.
 */
package com.landeto.polaris.components.api.websites.models

data class Metadata(
    val createdAt: String,
    val modifiedAt: String?,
    val version: String?,
    val revision: Long?,
    val offerURI: String?,
    val orderURI: String?,
    val paymentInstrumentURI: String?,
    val productURI: String?,
    val subscriptionPurchaseURI: String?,
    val subscriptionURI: String?,
) {
    /**
     * Named arguments keep each value matched to its field, and null values pass through
     * unchanged.
     */
    fun toMetadata() = com.landeto.polaris.domain.website.models.Metadata(
        createdAt = createdAt,
        modifiedAt = modifiedAt,
        version = version,
        revision = revision,
        offerURI = offerURI,
        orderURI = orderURI,
        paymentInstrumentURI = paymentInstrumentURI,
        productURI = productURI,
        subscriptionPurchaseURI = subscriptionPurchaseURI,
        subscriptionURI = subscriptionURI
    )
}
