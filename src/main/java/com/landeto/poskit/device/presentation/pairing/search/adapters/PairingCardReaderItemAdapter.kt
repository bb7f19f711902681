/*
 * Displays found card readers with data binding, diffing submitted lists by id for identity and by
 * equality for content, so only rows that changed are rebound. A click on any row reports the
 * reader at that row to the listener given in the constructor.
 */
package com.landeto.poskit.device.presentation.pairing.search.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.landeto.poskit.common.ui.binding.DataBindingViewHolder
import com.landeto.poskit.databinding.ItemPairingSearchCardReaderBinding
import com.landeto.poskit.device.presentation.pairing.search.CardReaderUi

internal class PairingCardReaderItemAdapter(
    private val itemSelectedListener: (CardReaderUi) -> Unit
) : ListAdapter<CardReaderUi, PairingCardReaderItemAdapter.PairingCardReader>(diff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PairingCardReader {
        val binding = ItemPairingSearchCardReaderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PairingCardReader(binding)
    }

    override fun onBindViewHolder(holder: PairingCardReader, position: Int) {
        val item = getItem(position)
        holder.bind(item)

        holder.itemView.setOnClickListener {
            // The holder's position is read when the click happens, not captured at bind time, so
            // the reported item stays right after insertions or removals shift rows.
            itemSelectedListener(getItem(holder.bindingAdapterPosition))
        }
    }

    class PairingCardReader(
        binding: ItemPairingSearchCardReaderBinding
    ) : DataBindingViewHolder<CardReaderUi, ItemPairingSearchCardReaderBinding>(binding) {

        override fun onBind(model: CardReaderUi) {
            binding.model = model
        }
    }

    private companion object {
        val diff = object : DiffUtil.ItemCallback<CardReaderUi>() {
            override fun areItemsTheSame(oldItem: CardReaderUi, newItem: CardReaderUi): Boolean =
                oldItem.id == newItem.id

            // Relies on CardReaderUi equality, so a reader with the same id but a changed field is
            // rebound in place rather than removed and reinserted.
            override fun areContentsTheSame(oldItem: CardReaderUi, newItem: CardReaderUi): Boolean =
                oldItem == newItem
        }
    }
}
