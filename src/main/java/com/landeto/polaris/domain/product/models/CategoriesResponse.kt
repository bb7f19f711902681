/*
 * Wraps a list of categories with a status and nullable lastKey.
 */
package com.landeto.polaris.domain.product.models

import java.io.Serializable

data class CategoriesResponse(
    val lastKey: String?,
    val results: List<Category>,
    val status: String
) : Serializable
