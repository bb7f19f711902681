/*
 * Shows a row of selectable type labels where exactly one index is highlighted at a time and a tap
 * reports the tapped TextView to clickListener. The adapter owns the list and
 * currentPositionSelected; each ViewHolder reads that index on bind and updates it on select. A
 * tap highlights the new row at once, then posts a rebind of the old one so it redraws unselected.
 */
package com.landeto.phoenix.payments.ui.screens.transactions

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fentarex.phoenix.payments.R
import com.fentarex.phoenix.payments.databinding.ItemHorizontalTypeBinding
import com.landeto.phoenix.payments.ui.reusable.binding.DataBindingViewHolder

class TransactionsHorizontalTypeAdapter(
    val clickListener: ClickListener
) : RecyclerView.Adapter<TransactionsHorizontalTypeAdapter.ViewHolder>() {

    fun interface ClickListener {
        fun onTypeClicked(textView: TextView)
    }

    interface Listener {
        fun select(view: View)
    }

    inner class ViewHolder(binding: ItemHorizontalTypeBinding) :
        DataBindingViewHolder<String, ItemHorizontalTypeBinding>(binding), Listener {

        /**
         * Rebinds set the highlight in both directions because holders are recycled and may still
         * show another row's state.
         */
        override fun onBind(data: String) {
            binding.horizontalType.text = data
            binding.listener = this

            // keep the selection on the item based on position.
            changeSelection(bindingAdapterPosition == currentPositionSelected)
        }

        /**
         * Example: with 0 selected, tapping row 2 highlights 2, sets the index to 2, and the
         * posted refresh of 0 rebinds it unselected; tapping the selected row rebinds it still
         * selected.
         */
        override fun select(view: View) {
            changeSelection(true)

            val oldSelection = currentPositionSelected
            currentPositionSelected = bindingAdapterPosition

            // refresh the previously selected item on the next frame
            binding.root.post { notifyItemChanged(oldSelection) }

            // The callback only fires for a TextView; any other view changes the selection
            // silently.
            if (view is TextView) {
                clickListener.onTypeClicked(view)
            }
        }

        /**
         * Selected rows get the badge drawable and selected text colour, others get no background
         * and the unselected colour.
         */
        private fun changeSelection(isSelected: Boolean) {
            val badgeBackground: Drawable? = if (isSelected) ContextCompat.getDrawable(
                binding.horizontalType.context,
                R.drawable.bg_horizontal_types
            ) else null

            @ColorRes
            val resColor = if (isSelected) R.color.transaction_horizontal_types_text_selected_color
            else R.color.transaction_horizontal_types_text_unselected_color

            binding.horizontalType.background = badgeBackground
            binding.horizontalType.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    resColor
                )
            )
        }
    }

    /**
     * Starts at 0, so the first label is highlighted before any tap.
     */
    private var currentPositionSelected = 0
    private val itemList = mutableListOf<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemHorizontalTypeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = itemList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(itemList[position])
    }

    /**
     * Replaces every label but keeps currentPositionSelected, so the same index stays highlighted,
     * and none is if the new list is shorter.
     */
    fun addAll(toAddList: List<String>) {
        itemList.clear()
        itemList.addAll(toAddList)
        notifyDataSetChanged()
    }
}
