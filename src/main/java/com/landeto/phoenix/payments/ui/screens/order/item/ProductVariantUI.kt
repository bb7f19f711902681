/*
 * Holds one product variant and its options, each with its own selection state.
 */
package com.landeto.phoenix.payments.ui.screens.order.item

data class ProductVariantUI(
    val id: String,
    val name: String,
    val variations: List<ProductVariationUI>
)
