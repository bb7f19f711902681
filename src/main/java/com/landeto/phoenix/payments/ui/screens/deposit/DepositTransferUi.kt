/*
 * Holds one deposit transfer row's id and its preformatted date and amount text.
 */
package com.landeto.phoenix.payments.ui.screens.deposit

data class DepositTransferUi(
    val id: String,
    val dateFormatted: String,
    val amountFormatted: String
)
