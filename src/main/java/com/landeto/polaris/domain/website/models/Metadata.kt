/*
 * Holds record metadata as immutable values; only createdAt is required, every other field may be
 * null.
 */
package com.landeto.polaris.domain.website.models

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
	val subscriptionURI: String?
)
