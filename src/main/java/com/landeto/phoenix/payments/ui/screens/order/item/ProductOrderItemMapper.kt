/*
 * Turns a domain product, the order item being edited (if any) and the chosen variation ids per
 * variant into a ProductUI for the item screen. map fills the top-level fields and passes each
 * variant to mapVariant, which marks each variation as selected by checking it against that
 * variant's list.
 */
package com.landeto.phoenix.payments.ui.screens.order.item

import com.landeto.phoenix.payments.domain.model.OrderItem
import com.landeto.phoenix.payments.domain.model.Product
import com.landeto.phoenix.payments.domain.model.Variant
import com.landeto.phoenix.payments.domain.model.Variation
import com.landeto.poskit.util.UniversalCurrencyManager

class ProductOrderItemMapper(private val universalCurrencyManager: UniversalCurrencyManager) {

    /**
     * A missing name, description or notes becomes an empty string, and a missing order item gives
     * quantity 1. selectedVariations is keyed by variant id, so a variant absent from the map
     * keeps its variations' default flags, while an empty list marks none of them selected.
     */
    fun map(product: Product, orderItem: OrderItem?, selectedVariations: Map<String, List<String>?>?) =
        ProductUI(
            product.id,
            product.name ?: "",
            universalCurrencyManager.formatCurrencyWithConversion(product.price, product.currency),
            product.imageUrl,
            product.description ?: "",
            orderItem?.customNotes ?: "",
            orderItem?.quantity?.toInt() ?: 1,
            product.variants?.map { mapVariant(it, selectedVariations?.get(it.id)) }
        )

    // Variations without an explicit selection fall back to their default flag
    private fun mapVariant(variant: Variant, selectedVariations: List<String>?) =
        ProductVariantUI(
            variant.id,
            variant.name,
            variant.variations.map { mapVariation(it, selectedVariations?.contains(it.id) ?: it.defaultVariant) }
        )

    private fun mapVariation(variation: Variation, isSelected: Boolean) =
        ProductVariationUI(
            variation.id,
            variation.value,
            isSelected
        )

}
