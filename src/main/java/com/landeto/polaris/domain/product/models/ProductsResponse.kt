/*
 * Carries a status, a mutable list of products and a nullable lastKey.
 */
package com.landeto.polaris.domain.product.models

import java.io.Serializable

/**
 * Not a data class, so equality is by reference.
 */
class ProductsResponse(
    val lastKey: Int?,
    val results: MutableList<Product>,
    val status: String,
) : Serializable
