/*
 * Row state for one order item. Its data class equality decides when OrderItemAdapter rebinds a
 * row.
 */
package com.landeto.phoenix.payments.ui.screens.order.details

internal data class OrderItemModel(
    val id: String,
    val title: String,
    val subTitle: String,
    val hasSubTitle: Boolean,
    val preview: String,
    val showPreview: Boolean,
    val priceFormatted: String,
    val quantity: Int,
    val isCustom: Boolean
)
