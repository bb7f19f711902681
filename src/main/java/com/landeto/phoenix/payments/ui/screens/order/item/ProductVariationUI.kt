/*
 * Holds one option within a variant and whether it shows as selected.
 */
package com.landeto.phoenix.payments.ui.screens.order.item

data class ProductVariationUI(
    val id: String,
    val value: String,
    val isSelected: Boolean
)
