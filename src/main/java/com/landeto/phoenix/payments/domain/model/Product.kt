/*
 * Plain product record whose name, image, description and variants may be null.
 */
package com.landeto.phoenix.payments.domain.model

data class Product(
    val id: String,
    val name: String?,
    val price: Long,
    val currency: String,
    val imageUrl: String?,
    val description: String?,
    val variants: List<Variant>?
)
