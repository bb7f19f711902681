/*
 * Turns a Payout into display strings. The payout time is formatted as month, day and year in the
 * device's default locale, and the amount goes through the currency manager. A missing property
 * gives an empty string.
 */
package com.landeto.phoenix.payments.ui.screens.deposit

import com.landeto.poskit.models.payout.Payout
import com.landeto.poskit.util.UniversalCurrencyManager
import java.text.SimpleDateFormat
import java.util.Locale

internal class DepositTransferUiMapper(private val universalCurrencyManager: UniversalCurrencyManager){

    private val dateFormat = SimpleDateFormat("MMM d, yyyy", Locale.getDefault())
    fun map(it: Payout) = DepositTransferUi(
        id = it.id,
        dateFormatted = it.properties?.payoutTime?.time?.let { payoutTime ->
            dateFormat.format(payoutTime)
        }.orEmpty(),
        amountFormatted = it.properties?.payoutAmount?.let {
            universalCurrencyManager.formatCurrency(it)
        }.orEmpty()
    )
}
