/*
 * Turns a domain OrderItem into the OrderItemModel that OrderItemAdapter shows, formatting the
 * price with UniversalCurrencyManager.
 */
package com.landeto.phoenix.payments.ui.screens.order.details

import com.landeto.phoenix.payments.domain.model.OrderItem
import com.landeto.poskit.util.UniversalCurrencyManager
import kotlin.math.roundToInt

internal class OrderItemMapper(private val universalCurrencyManager: UniversalCurrencyManager) {
    operator fun invoke(orderItem: OrderItem): OrderItemModel {
        val circleUrl = orderItem.preview
        // Every item gets the same subtitle, custom or not. showPreview is false for a blank
        // preview. The quantity is rounded to the nearest whole number with ties going up, so 2.5
        // becomes 3 and 2.4 becomes 2.
        return OrderItemModel(
            id = orderItem.id,
            title = orderItem.name,
            subTitle = "Via Catalog",
            hasSubTitle = true,
            preview = circleUrl,
            showPreview = circleUrl.isNotBlank(),
            priceFormatted = universalCurrencyManager.formatCurrency(orderItem.price),
            quantity = orderItem.quantity.roundToInt(),
            isCustom = orderItem.isCustom
        )
    }
}
