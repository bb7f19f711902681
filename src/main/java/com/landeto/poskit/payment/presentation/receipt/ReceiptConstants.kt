/*
 * Bundle keys that newInstance writes and onViewCreated reads back.
 */
package com.landeto.poskit.payment.presentation.receipt

object ReceiptConstants {
    const val KEY_TRANSACTION = "key-transaction"
    const val KEY_RECEIPT_TYPE = "key-receipt-type"
}
