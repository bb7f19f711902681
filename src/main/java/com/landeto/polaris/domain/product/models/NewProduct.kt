/*
 * Groups product data; name, type and taxCategory must be given, while every other field is
 * nullable and defaults to null.
 */
package com.landeto.polaris.domain.product.models

import java.io.Serializable

data class NewProduct(
    val sku: String? = null,
    val name: String,
    val description: String? = null,
    val type: String,
    val price: Int? = null,
    val salePrice: Int? = null,
    val taxCategory: Int,
    val available: Boolean? = null,
    val inventory: Inventory? = null,
    val categories: List<String>? = null,
    val assets: List<Asset>? = null
) : Serializable
