/*
 * Builds a vendor CardReaderRequest from a Payment. It copies the amounts and stamps the current
 * time. It picks the account type from the debit and credit flags, and the transaction type from
 * the refund flag and the extra amount.
 */
package com.landeto.poskit.payment.payments

import co.belvino.cardreader.AccountType
import co.belvino.cardreader.TransactionType
import co.belvino.os.model.Payment
import co.belvino.vendor.model.CardReaderRequest
import java.util.Calendar

private const val TAG = "PaymentsMapper"

/**
 * Maps belvino payment object to vendor card reader request object
 *
 * @return CardReaderRequest
 */
fun fromPaymentToCardReaderRequest(payment: Payment): CardReaderRequest {
    val request = CardReaderRequest()
    request.amount = payment.amount
    // Tip and cashback are summed into one figure, so a tip of 200 plus cashback of 500 gives 700.
    request.amountOther = payment.tipAmount + payment.cashbackAmount
    val calendar = Calendar.getInstance()
    request.dateAndTime = calendar.time
    // If both flags are set, debit-only takes precedence over credit-only.
    request.accountType = if (payment.isDebitOnly) {
        AccountType.DEBIT_OR_CHEQUE
    } else if (payment.isCreditOnly) {
        AccountType.CREDIT
    } else {
        AccountType.DEFAULT
    }
    request.transactionType =
        if (payment.isNonReferencedCredit) TransactionType.REFUND else TransactionType.PURCHASE
    // This check runs after the refund choice, so any positive other-amount replaces REFUND as
    // well as PURCHASE.
    if (request.amountOther > 0) {
        request.transactionType = TransactionType.PURCHASE_WITH_CASH_ADVANCE
    }
    return request
}
