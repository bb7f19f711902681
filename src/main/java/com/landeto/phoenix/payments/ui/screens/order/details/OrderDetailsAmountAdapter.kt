/*
 * Lists an order's amount rows and reports taps on clickable ones to the listener passed in.
 * Assigning amounts redraws all rows. Each holder receives the same listener when it is created
 * and decides at every bind whether its row responds to clicks.
 */
package com.landeto.phoenix.payments.ui.screens.order.details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fentarex.phoenix.payments.databinding.ItemOrderAmountBinding
import com.landeto.phoenix.payments.ui.reusable.binding.DataBindingViewHolder

internal class OrderDetailsAmountAdapter(
        private val listener: (AmountItem) -> Unit
): RecyclerView.Adapter<OrderDetailsAmountAdapter.ViewHolder>() {

    var amounts: List<AmountItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemOrderAmountBinding.inflate(inflater, parent, false)
        return ViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
            holder.bind(amounts[position])

    override fun getItemCount() = amounts.size

    internal class ViewHolder(
            binding: ItemOrderAmountBinding,
            private val listener: (AmountItem) -> Unit
    ): DataBindingViewHolder<AmountItem, ItemOrderAmountBinding>(binding) {

        override fun onBind(data: AmountItem) {
            binding.amount = data
            if (data.clickable) {
                binding.root.setOnClickListener {
                    listener(data)
                }
            } else {
                // Holders are reused, so a listener set for an earlier clickable row must be
                // removed or this row would still react to taps.
                binding.root.setOnClickListener(null)
            }
        }
    }
}
