/*
 * Single-row RecyclerView adapter that shows a search header string through data binding. Setting
 * the header rebinds that one row, and the row is hidden while the text is empty.
 */
package com.landeto.poskit.device.presentation.pairing.search.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.landeto.poskit.common.ui.binding.DataBindingViewHolder
import com.landeto.poskit.databinding.ItemPairingSearchHeaderBinding

internal class PairingCardReaderHeaderAdapter :
    RecyclerView.Adapter<PairingCardReaderHeaderAdapter.PairingCardReaderHeaderHolder>() {

    var header: String = ""
        set(value) {
            field = value
            // Only position 0 exists, so it is the one item to rebind.
            notifyItemChanged(0)
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PairingCardReaderHeaderHolder {
        val binding = ItemPairingSearchHeaderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PairingCardReaderHeaderHolder(binding)
    }

    override fun onBindViewHolder(holder: PairingCardReaderHeaderHolder, position: Int) {
        holder.bind(header)
        // Empty text, which is the initial value, hides the row; any non-empty value shows it
        // again on the next bind.
        holder.itemView.isVisible = header.isNotEmpty()
    }

    override fun getItemCount(): Int = 1

    class PairingCardReaderHeaderHolder(
        binding: ItemPairingSearchHeaderBinding
    ) : DataBindingViewHolder<String, ItemPairingSearchHeaderBinding>(binding) {
        override fun onBind(model: String) {
            binding.model = model
        }
    }
}
