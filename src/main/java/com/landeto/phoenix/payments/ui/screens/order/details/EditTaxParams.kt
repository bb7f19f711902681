/*
 * Groups a title, a message and a flag for showing the charge on close.
 */
package com.landeto.phoenix.payments.ui.screens.order.details

import com.landeto.phoenix.payments.util.DehydratedString

internal data class EditTaxParams(
        val title: DehydratedString,
        val message: DehydratedString,
        val showChargeOnClose: Boolean
)
