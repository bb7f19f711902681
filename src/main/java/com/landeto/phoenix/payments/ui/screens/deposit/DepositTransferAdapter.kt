/*
 * Shows paged DepositTransferUi items in a RecyclerView by inflating one
 * ItemDepositTransferBinding per holder and setting each item as that binding's model. The diff
 * callback matches rows by id and compares their contents with data-class equality, so a paging
 * update rebinds only the rows that changed. A click reads the item at the holder's current
 * position rather than the item captured when the row was bound.
 */
package com.landeto.phoenix.payments.ui.screens.deposit

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.fentarex.phoenix.payments.databinding.ItemDepositTransferBinding
import com.landeto.phoenix.payments.ui.reusable.binding.DataBindingViewHolder

class DepositTransferAdapter(
    private val onItemClick: (DepositTransferUi) -> Unit
): PagingDataAdapter<DepositTransferUi, DepositTransferAdapter.DepositTransferHolder>(diff){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DepositTransferHolder {
        return DepositTransferHolder(
            binding = ItemDepositTransferBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

        )
    }

    override fun onBindViewHolder(holder: DepositTransferHolder, position: Int) {
        // The two-argument bind passes an empty payload list to the three-argument overload, so
        // all binding happens in one place.
        super.onBindViewHolder(holder, position, emptyList())
    }

    override fun onBindViewHolder(
        holder: DepositTransferHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // Paging returns null for a placeholder, and in that case the row gets no new model and no
        // new click listener.
        val item = getItem(position) ?: return
        holder.bind(item)
        holder.itemView.setOnClickListener {
            // Look up the item at click time via bindingAdapterPosition
            val clickedPosition = holder.bindingAdapterPosition
            // The holder reports NO_POSITION after its item is removed or while an adapter update
            // is pending, and the click is ignored then.
            if (clickedPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            val item = getItem(clickedPosition) ?: return@setOnClickListener
            onItemClick(item)
        }
    }



    class DepositTransferHolder(binding: ItemDepositTransferBinding) :
        DataBindingViewHolder<DepositTransferUi, ItemDepositTransferBinding>(binding) {
        override fun onBind(data: DepositTransferUi) {
            binding.model = data
        }
    }

    private companion object {
        private val diff = object : DiffUtil.ItemCallback<DepositTransferUi>() {
            override fun areItemsTheSame(
                oldItem: DepositTransferUi,
                newItem: DepositTransferUi
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: DepositTransferUi,
                newItem: DepositTransferUi
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
