/*
 * Shows a fixed list of DeviceInfo entries in a RecyclerView. Each row's binding is inflated into
 * a ViewHolder, and binding copies four text fields of the entry into that row's views.
 */
package com.landeto.poskit.device.presentation.pairing.info.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.landeto.poskit.common.ui.binding.DataBindingViewHolder
import com.landeto.poskit.databinding.ItemCardReaderInfoBinding
import com.landeto.poskit.models.DeviceInfo

/**
 * The list is used as given; nothing in this adapter notifies RecyclerView of changes to it.
 */
internal class CardReaderInfoAdapter(private val list: List<DeviceInfo>) :
    RecyclerView.Adapter<CardReaderInfoAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemCardReaderInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false).let(::ViewHolder)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Looks up the entry by the holder's bindingAdapterPosition rather than by the position
        // argument.
        holder.bind(list[holder.bindingAdapterPosition])
    }

    override fun getItemCount() = list.count()

    class ViewHolder(binding: ItemCardReaderInfoBinding) :
        DataBindingViewHolder<DeviceInfo, ItemCardReaderInfoBinding>(binding) {
        // All four views are overwritten on every bind, so a recycled row keeps no text from its
        // previous entry.
        override fun onBind(model: DeviceInfo) {
            binding.tvTitle.text = model.title
            binding.tvValue.text = model.value
            binding.tvSubtitle.text = model.subtitle
            binding.tvSubValue.text = model.subValue
        }
    }
}
