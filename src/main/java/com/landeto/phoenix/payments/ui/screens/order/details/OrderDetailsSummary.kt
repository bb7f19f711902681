/*
 * Immutable value pairing a formatted total string with an integer maxAmountVisible.
 */
package com.landeto.phoenix.payments.ui.screens.order.details

data class OrderDetailsSummary(
    val totalFormatted: String,
    val maxAmountVisible: Int
)
