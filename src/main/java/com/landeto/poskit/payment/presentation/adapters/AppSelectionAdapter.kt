/*
 * Lists card application choices in a RecyclerView and passes the tapped ApplicationItem back
 * through itemSelectedListener. Each row is data-bound to the item's label string only, so the
 * holder never sees the item itself. The adapter keeps the list and maps each click back to an
 * item.
 */
package com.landeto.poskit.payment.presentation.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvino.cardreader.ApplicationItem
import com.landeto.poskit.common.ui.binding.DataBindingViewHolder
import com.landeto.poskit.databinding.ItemAppSelectionRowBinding

/**
 * Simple RecyclerView class to show the card application options
 *
 * @property itemSelectedListener The lambda that is invoked when an item is selected
 */
class AppSelectionAdapter(
    val applicationItem: List<ApplicationItem>,
    val itemSelectedListener: (item: ApplicationItem) -> Unit
) : RecyclerView.Adapter<AppSelectionAdapter.AppSelectionHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppSelectionHolder =
        AppSelectionHolder(
            ItemAppSelectionRowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )

    override fun onBindViewHolder(holder: AppSelectionHolder, position: Int) {
        holder.bind(applicationItem[position].label)
        holder.itemView.setOnClickListener {
            // The item is looked up by the holder's position when the click happens, not by the
            // position captured at bind time, so the listener gets the row the user tapped even
            // after the holder is rebound.
            itemSelectedListener(applicationItem[holder.bindingAdapterPosition])
        }
    }

    override fun getItemCount(): Int = applicationItem.size

    class AppSelectionHolder(binding: ItemAppSelectionRowBinding) :
        DataBindingViewHolder<String, ItemAppSelectionRowBinding>(binding) {

        override fun onBind(model: String) {
            binding.model = model
        }
    }
}
