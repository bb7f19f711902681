/*
 * Holds one product record as an immutable, Serializable value whose equality and copy come from
 * its fields.
 */
package com.landeto.phoenix.ols.models

import java.io.Serializable

/**
 * Every field is nullable and defaults to null, so callers may set any subset by name.
 */
data class Product(
    val sku: String? = null,
    val altId: String? = null,
    val name: String? = null,
    val description: String? = null,
    val type: String? = null,
    val price: Int? = null,
    val salePrice: Int? = null,
    val taxCategory: String? = null,
    val available: Boolean? = null,
    val currencyCode: String? = null,
    val createdOn: Int? = null,
    val modifiedOn: Int? = null,
    val modifiedBy: String? = null,
    val files: List<File>? = null,
    val assets: List<Asset>? = null
) : Serializable
