/*
 * Groups three optional trial identifiers in one immutable value.
 */
package com.landeto.polaris.domain.website.models

data class Trial(
	val listingId: String?,
	val virtualOrderId: String?,
	val trialAccountId: String?
)
