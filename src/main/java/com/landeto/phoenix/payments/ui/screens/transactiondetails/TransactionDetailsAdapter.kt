/*
 * Shows a list of OrderItem rows in a RecyclerView by giving each row its own inflated item
 * binding and passing the item to that layout through data binding. Callers replace the whole list
 * through addAll.
 */
package com.landeto.phoenix.payments.ui.screens.transactiondetails

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fentarex.phoenix.payments.databinding.ItemTransactionDetailsBinding
import com.landeto.phoenix.payments.domain.model.OrderItem
import com.landeto.phoenix.payments.ui.reusable.binding.DataBindingViewHolder

class TransactionDetailsAdapter :
    RecyclerView.Adapter<TransactionDetailsAdapter.ViewHolder>() {

    private val itemList = mutableListOf<OrderItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemTransactionDetailsBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = itemList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(itemList[position])
    }

    fun addAll(toAddList: List<OrderItem>) {
        // Clearing first makes addAll replace the list rather than append to it: [a, b] given
        // after [c] leaves exactly [a, b], and an empty list removes every row.
        itemList.clear()
        itemList.addAll(toAddList)
        // Every visible row is rebound, because the change is not reported item by item.
        notifyDataSetChanged()
    }

    inner class ViewHolder(binding: ItemTransactionDetailsBinding) :
        DataBindingViewHolder<OrderItem, ItemTransactionDetailsBinding>(binding) {
        override fun onBind(data: OrderItem) {
            // Sets the layout's orderItem variable, from which its expressions read.
            binding.orderItem = data
        }
    }
}
