/*
 * Holds display-ready values for one product on the order item screen, with the price already
 * formatted as text.
 */
package com.landeto.phoenix.payments.ui.screens.order.item

data class ProductUI(
    val id: String,
    val name: String,
    val amount: String,
    val imageUrl: String?,
    val description: String,
    val notes: String,
    val quantity: Int,
    val variants: List<ProductVariantUI>?
)
