package com.landeto.phoenix.payments.api.business

/**
 * Wrapper for a list of businesses.
 */
data class BusinessList(
    /**
     * List of businesses for the user.
     */

    val businesses: List<Business>? = null
)
