/*
 * Serializable shopper record where only shopperId and customerNumber are required and every other
 * field defaults to null.
 */
package com.landeto.polaris.domain.shopper.models

import java.io.Serializable

data class Shopper(
    val shopperId: String,
    val customerNumber: String,
    val callInPin: String? = null,
    val username: String? = null,
    val email: String? = null,
    val currency: String? = null,
    val marketId: String? = null
): Serializable
