/*
 * Binds a date header row in the transaction list by casting the item to TransactionHeaderUI and
 * setting it on the layout binding; any other item type throws ClassCastException.
 */
package com.landeto.phoenix.payments.ui.screens.transactions

import com.fentarex.phoenix.payments.databinding.ItemTransactionDateBinding
import com.landeto.phoenix.payments.ui.reusable.binding.DataBindingViewHolder

internal class TransactionDateHolder(binding: ItemTransactionDateBinding) :
    DataBindingViewHolder<TransactionUI, ItemTransactionDateBinding>(binding) {

    override fun onBind(data: TransactionUI) {
        binding.transaction = data as TransactionUI.TransactionHeaderUI
    }
}
