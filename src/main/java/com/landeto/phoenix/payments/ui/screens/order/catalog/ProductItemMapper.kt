package com.landeto.phoenix.payments.ui.screens.order.catalog

import com.landeto.phoenix.payments.domain.model.Product
import com.landeto.poskit.util.UniversalCurrencyManager

internal class ProductItemMapper(
        private val universalCurrencyManager: UniversalCurrencyManager
) {
    /**
     * A missing name becomes an empty string, and every item starts with selectionChanged set to false.
     */
    fun map(product: Product) = ProductItemUI(
            id = product.id,
            name = product.name.orEmpty(),
            price = universalCurrencyManager.formatCurrencyWithConversion(
                    amount = product.price,
                    convertFromThisCurrencyCode = product.currency
            ),
            imageUrl = product.imageUrl,
            selectionChanged = false
                                             )
}
