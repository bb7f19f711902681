/*
 * Serializable product input: name, type, price and taxCategory are required, while every other
 * field, including inventory and assets, defaults to null.
 */
package com.landeto.phoenix.ols.models

data class NewProduct(
    val sku: String? = null,
    val name: String,
    val description: String? = null,
    val type: String,
    val price: Int,
    val salePrice: Int? = null,
    val taxCategory: Int,
    val available: Boolean? = null,
    val inventory: Inventory? = null,
    val categories: List<String>? = null,
    val assets: List<Asset>? = null
) : java.io.Serializable
