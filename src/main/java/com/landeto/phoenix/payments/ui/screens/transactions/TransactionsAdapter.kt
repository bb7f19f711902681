/*
 * Shows a transaction history as one list mixing day headers and payment rows, driven by
 * ListAdapter so new lists are diffed against the old one. getItemViewType maps each TransactionUI
 * subtype to a ViewTypes ordinal, onCreateViewHolder turns that ordinal back into the matching
 * holder, and onBindViewHolder hands the item to whichever holder it receives.
 * TransactionDiffCallback decides which old and new entries are the same item and whether they
 * need a rebind.
 */
package com.landeto.phoenix.payments.ui.screens.transactions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fentarex.phoenix.payments.databinding.ItemTransactionBinding
import com.fentarex.phoenix.payments.databinding.ItemTransactionDateBinding

class TransactionsAdapter(
    val listener: TransactionHolder.Listener
) : ListAdapter<TransactionUI, RecyclerView.ViewHolder>(TransactionDiffCallback()) {

    /**
     * Exhaustive over the two TransactionUI subtypes with no else branch; a new subtype would need
     * a branch here and in both diff checks.
     */
    @SuppressWarnings("MagicNumber")
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is TransactionUI.TransactionHeaderUI -> ViewTypes.HEADER.ordinal
            is TransactionUI.TransactionPaymentUI -> ViewTypes.PAYMENT.ordinal
        }
    }

    /**
     * Only the HEADER ordinal (0) gets a date holder; every other value, PAYMENT's 1 included,
     * gets a payment holder that receives the adapter's listener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ViewTypes.HEADER.ordinal) {
            val binding = ItemTransactionDateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            TransactionDateHolder(binding)
        } else {
            val binding = ItemTransactionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            TransactionHolder(binding, listener)
        }
    }

    /**
     * Each holder type receives the item at its position; a holder of any other type is left
     * unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TransactionDateHolder) {
            val item = getItem(position)
            holder.bind(item)
        } else if (holder is TransactionHolder) {
            val item = getItem(position)
            holder.bind(item)
        }
    }

    enum class ViewTypes {
        HEADER, PAYMENT
    }

    /**
     * Identity is checked per subtype and a header never matches a payment, so a swap between
     * kinds is a remove plus an insert.
     */
    class TransactionDiffCallback : DiffUtil.ItemCallback<TransactionUI>() {

        override fun areItemsTheSame(oldItem: TransactionUI, newItem: TransactionUI): Boolean {
            return when (oldItem) {
                is TransactionUI.TransactionPaymentUI -> {
                    when (newItem) {
                        is TransactionUI.TransactionHeaderUI -> false
                        is TransactionUI.TransactionPaymentUI -> {
                            // Payments are matched by id, so a changed amount or status on the
                            // same id is an in-place update.
                            oldItem.id == newItem.id
                        }
                    }
                }
                is TransactionUI.TransactionHeaderUI -> {
                    when (newItem) {
                        is TransactionUI.TransactionHeaderUI -> {
                            // Headers are matched only by dayOfWeek, so two Monday headers from
                            // different weeks count as the same item.
                            oldItem.dayOfWeek == newItem.dayOfWeek
                        }
                        is TransactionUI.TransactionPaymentUI -> false
                    }
                }
            }
        }

        override fun areContentsTheSame(oldItem: TransactionUI, newItem: TransactionUI): Boolean {
            // Uses `==`, so what counts as a content change depends on TransactionUI's equals.
            return oldItem == newItem
        }
    }
}
