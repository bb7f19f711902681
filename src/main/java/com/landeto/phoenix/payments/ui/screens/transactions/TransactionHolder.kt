/*
 * Binds a payment row of the transaction list by casting the item to TransactionPaymentUI, which
 * throws for header items, and gives the layout binding both the item and the click listener.
 */
package com.landeto.phoenix.payments.ui.screens.transactions

import com.fentarex.phoenix.payments.databinding.ItemTransactionBinding
import com.landeto.phoenix.payments.ui.reusable.binding.DataBindingViewHolder

class TransactionHolder(binding: ItemTransactionBinding, private val listener: Listener) :
    DataBindingViewHolder<TransactionUI, ItemTransactionBinding>(binding) {

    override fun onBind(data: TransactionUI) {
        binding.transaction = data as TransactionUI.TransactionPaymentUI
        binding.listener = listener
    }

    /**
     * As a fun interface, it can be supplied as a lambda.
     */
    fun interface Listener {
        fun transactionClicked(transactionUI: TransactionUI)
    }
}
