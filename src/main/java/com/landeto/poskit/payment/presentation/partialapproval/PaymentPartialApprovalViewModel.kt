/*
 * Formats the payment's amount and the transaction's amount into display strings and exposes them
 * as read-only LiveData for the partial-approval layout.
 */
package com.landeto.poskit.payment.presentation.partialapproval

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.belvino.api.model.Transaction
import co.belvino.os.model.Payment
import com.landeto.poskit.util.CommonAmountInputManager

internal class PaymentPartialApprovalViewModel(
    private val commonAmountInputManager: CommonAmountInputManager
) : ViewModel() {
    private val _amountFormatted = MutableLiveData<String>()
    val amountFormatted: LiveData<String>
        get() = _amountFormatted

    private val _partialAmountFormatted = MutableLiveData<String>()
    val partialAmountFormatted: LiveData<String>
        get() = _partialAmountFormatted

    /**
     * The payment amount is always formatted, but the partial amount is set only when the
     * transaction carries one.
     */
    @Suppress("UnsafeCast")
    fun initialize(transaction: Transaction, payment: Payment) {
        _amountFormatted.value = commonAmountInputManager.formatAmount(payment.amount)
        // If amounts or transactionAmount is null, the chain stops here and partialAmountFormatted
        // keeps its previous value, or none.
        transaction.amounts?.transactionAmount?.toLong()?.let {
            _partialAmountFormatted.value = commonAmountInputManager.formatAmount(it)
        }
    }
}
