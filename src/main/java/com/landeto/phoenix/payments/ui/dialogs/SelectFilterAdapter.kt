/*
 * Shows a list of filter names where one row at a time is marked selected with a check mark and
 * the selected text colour. The adapter holds the chosen index in currentPositionSelected. Each
 * ViewHolder draws its state from that index on bind. When the data-binding listener calls select,
 * the holder marks itself, moves the index and asks the adapter to redraw the previously chosen
 * row.
 */
package com.landeto.phoenix.payments.ui.dialogs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fentarex.phoenix.payments.R
import com.fentarex.phoenix.payments.databinding.ItemSelectFilterBinding
import com.landeto.phoenix.payments.ui.reusable.binding.DataBindingViewHolder

class SelectFilterAdapter : RecyclerView.Adapter<SelectFilterAdapter.ViewHolder>() {
    private val itemList = ArrayList<String>()
    /**
     * Starts at 0, so the first row shows as selected until another one is picked. addAll does not
     * reset it.
     */
    private var currentPositionSelected = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemSelectFilterBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(itemList[position])

    fun addAll(toAddList: List<String>) {
        itemList.clear()
        itemList.addAll(toAddList)
        // The whole list is replaced, so every row is rebound against the current selected index.
        notifyDataSetChanged()
    }

    inner class ViewHolder(binding: ItemSelectFilterBinding) :
        DataBindingViewHolder<String, ItemSelectFilterBinding>(binding), Listener {

        override fun onBind(data: String) {
            binding.filterText = data
            binding.listener = this
            changeSelection(bindingAdapterPosition == currentPositionSelected)
        }

        override fun select() {
            changeSelection(true)
            val lastPositionSelected = currentPositionSelected
            currentPositionSelected = bindingAdapterPosition
            // The old row is refreshed through post, so its rebind runs after this callback
            // returns. Picking the row that is already selected just rebinds it as selected.
            binding.root.post {
                notifyItemChanged(lastPositionSelected)
            }
        }

        /**
         * Selected rows show the check mark and the selected colour. Others hide the mark with
         * GONE, so it takes no space.
         */
        private fun changeSelection(isSelected: Boolean) {
            val visibility: Int
            val textColorRes: Int
            if (isSelected) {
                visibility = View.VISIBLE
                textColorRes = R.color.select_filter_text_selected_color
            } else {
                visibility = View.GONE
                textColorRes = R.color.select_filter_text_unselected_color
            }

            binding.checkMark.visibility = visibility
            binding.filterName.setTextColor(
                ContextCompat.getColor(binding.filterName.context, textColorRes)
            )
        }
    }

    interface Listener {
        fun select()
    }
}
