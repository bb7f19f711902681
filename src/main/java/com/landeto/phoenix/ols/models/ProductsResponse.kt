/*
 * Groups a required product list and status with a nullable lastKey.
 */
package com.landeto.phoenix.ols.models

import java.io.Serializable

class ProductsResponse(
    val lastKey: String?,
    val results: List<Product>,
    val status: String
) : Serializable
