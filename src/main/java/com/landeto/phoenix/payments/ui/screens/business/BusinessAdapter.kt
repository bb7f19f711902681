/*
 * Displays the account's businesses as a clickable list and marks the one the store reports as
 * selected. ListAdapter diffs each submitted list on a background thread using the callback below,
 * then binds only the rows that changed. Each bind reads the store's current selection, so a row's
 * checkmark and background show the selection as of that row's last bind. A tap hands the tapped
 * Business to the caller's callback.
 */
package com.landeto.phoenix.payments.ui.screens.business

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.fentarex.phoenix.payments.R
import com.landeto.gdkitx.visibleOrGone
import com.landeto.phoenix.payments.api.business.Business
import com.landeto.phoenix.payments.data.stores.BusinessStore

// region setup
class BusinessAdapter(
    private val businessStore: BusinessStore,
    private val onItemClick: (Business) -> Unit
) : ListAdapter<Business, BusinessAdapter.BusinessHolder>(diff) {
    companion object {
        private val diff = object : DiffUtil.ItemCallback<Business>() {
            // Rows are matched by id, so a business whose fields change keeps its row and is
            // rebound rather than removed and reinserted; contents are compared with Business's
            // equals.
            override fun areItemsTheSame(oldItem: Business, newItem: Business): Boolean = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Business, newItem: Business): Boolean = oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BusinessHolder =
        BusinessHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_business, parent, false))

    override fun onBindViewHolder(holder: BusinessHolder, position: Int) {
        val name = holder.itemView.findViewById<TextView>(R.id.select_business_name)
        val email = holder.itemView.findViewById<TextView>(R.id.select_business_email)
        val checkmark = holder.itemView.findViewById<ImageView>(R.id.selected_business_check)

        val item = getItem(position)

        val selectedBusiness = businessStore.selectedBusiness
        val isSelectedBusiness = selectedBusiness?.id == item.id

        val selectedDrawable = AppCompatResources.getDrawable(holder.itemView.context, R.drawable.bg_business_selector_selected)
        val unselectedDrawable = AppCompatResources.getDrawable(holder.itemView.context, R.drawable.bg_business_selector_unselected)

        checkmark.visibleOrGone(isSelectedBusiness)
        holder.itemView.background = if (isSelectedBusiness) selectedDrawable else unselectedDrawable

        name.text = item.legalName
        email.text = item.emailAddress
        holder.itemView.setOnClickListener {
            // The position is looked up when the click happens rather than captured at bind,
            // because the list may have shifted since then; NO_POSITION means the holder is no
            // longer bound to an item in this adapter, so the click is dropped.
            val adapterPosition = holder.bindingAdapterPosition
            if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            val callbackItem = getItem(adapterPosition)
            onItemClick(callbackItem)
        }
    }

    class BusinessHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
// endregion setup
