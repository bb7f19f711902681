/*
 * Lists order items through ListAdapter and forwards user actions on a row to the owner's remove,
 * edit and quantity callbacks. Rows are diffed by id and by model equality. Each bind sets the
 * binding's item, replaces both click listeners and re-arms the quantity counter, so a recycled
 * row reacts only for its current item.
 */
package com.landeto.phoenix.payments.ui.screens.order.details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fentarex.phoenix.payments.databinding.ItemOrderItemBinding
import com.landeto.phoenix.payments.ui.reusable.binding.DataBindingViewHolder

internal class OrderItemAdapter(
    private val removeItemCallback: (item: OrderItemModel) -> Unit,
    private val editCustomItemCallback: (item: OrderItemModel) -> Unit,
    private val quantityChangedCallback: (orderItemModel: OrderItemModel, newQuantity: Int) -> Unit
) : ListAdapter<OrderItemModel, OrderItemAdapter.OrderItemHolder>(diff) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderItemHolder {
        val li = LayoutInflater.from(parent.context)
        val binding = ItemOrderItemBinding.inflate(li, parent, false)
        return OrderItemHolder(binding)
    }

    override fun onBindViewHolder(holder: OrderItemHolder, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        /**
         * Rows match by id and count as unchanged only when the whole data class is equal.
         * Returning Unit as the payload makes a changed row rebind in place instead of playing the
         * default cross-fade change animation.
         */
        private val diff = object : DiffUtil.ItemCallback<OrderItemModel>() {
            override fun areItemsTheSame(
                oldItem: OrderItemModel,
                newItem: OrderItemModel
            ): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: OrderItemModel,
                newItem: OrderItemModel
            ): Boolean = oldItem == newItem

            override fun getChangePayload(
                oldItem: OrderItemModel,
                newItem: OrderItemModel
            ): Any = Unit
        }
    }

    inner class OrderItemHolder(binding: ItemOrderItemBinding) :
        DataBindingViewHolder<OrderItemModel, ItemOrderItemBinding>(binding) {
        override fun onBind(data: OrderItemModel) {
            binding.item = data

            // The listeners capture this bind's data, so they are set again on every bind to
            // follow recycling.
            binding.removeItem.setOnClickListener {
                removeItemCallback(data)
            }

            binding.orderItemTitle.setOnClickListener {
                editCustomItemCallback(data)
            }

            binding.orderItemQuantity.apply {
                // Clearing the listener first means any change the counter reports while taking
                // data.quantity reaches no callback.
                onCounterChanged = null
                counter = data.quantity
                // Reads the item at the holder's position when the change happens, not the
                // captured data, so it reports the list's latest model. NO_POSITION, as during
                // removal, drops the event.
                onCounterChanged = {
                    val position = bindingAdapterPosition
                    if (position != RecyclerView.NO_POSITION) {
                        quantityChangedCallback(getItem(position), it)
                    }
                }
            }
        }
    }
}
