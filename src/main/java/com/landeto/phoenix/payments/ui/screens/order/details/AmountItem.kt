/*
 * Models one amount row on the order details screen: a title, an already formatted value and
 * whether tapping it acts. Subtotal and tax are the two kinds.
 */
package com.landeto.phoenix.payments.ui.screens.order.details

import com.landeto.phoenix.payments.util.DehydratedString

sealed class AmountItem(
        val title: DehydratedString,
        val value: String,
        val clickable: Boolean
) {
    class Subtotal(
            title: DehydratedString,
            value: String,
            clickable: Boolean
    ): AmountItem(title, value, clickable)

    class Tax(
            title: DehydratedString,
            value: String,
            clickable: Boolean
    ): AmountItem(title, value, clickable)
}
