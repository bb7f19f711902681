/*
 * Shows at most one summary row in a RecyclerView. Assigning item decides whether that row is
 * inserted, removed or refreshed, getItemCount derives 1 or 0 from it, and the holder passes the
 * summary to its data binding.
 */
package com.landeto.phoenix.payments.ui.screens.order.details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fentarex.phoenix.payments.databinding.OrderItemDetailsSummaryBinding
import com.landeto.phoenix.payments.ui.reusable.binding.DataBindingViewHolder

internal class OrderDetailsSummaryAdapter :
    RecyclerView.Adapter<OrderDetailsSummaryAdapter.OrderDetailsSummaryHolder>() {

    var item: OrderDetailsSummary? = null
        set(value) {
            // Values that are equal by equals are ignored, so assigning the same summary again
            // sends no notification. Going from a summary to null removes position 0, from null to
            // a summary inserts it, and from one summary to another changes it. The non-null Unit
            // payload lets the default animator rebind the existing holder in place.
            if (field != value) {
                when {
                    value == null -> {
                        notifyItemRemoved(0)
                    }
                    field == null -> notifyItemInserted(0)
                    else -> notifyItemChanged(0, Unit)
                }
                field = value
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderDetailsSummaryHolder {
        val li = LayoutInflater.from(parent.context)
        val binding = OrderItemDetailsSummaryBinding.inflate(li, parent, false)
        return OrderDetailsSummaryHolder(binding)
    }

    override fun onBindViewHolder(holder: OrderDetailsSummaryHolder, position: Int) {
        item?.let {
            holder.onBind(it)
        }
    }

    override fun getItemCount(): Int {
        // Must agree with the setter's notifications: 1 while a summary is set, otherwise 0.
        return item?.let { 1 } ?: 0
    }

    class OrderDetailsSummaryHolder(binding: OrderItemDetailsSummaryBinding) :
        DataBindingViewHolder<OrderDetailsSummary, OrderItemDetailsSummaryBinding>(binding) {
        override fun onBind(data: OrderDetailsSummary) {
            binding.item = data
        }
    }
}
