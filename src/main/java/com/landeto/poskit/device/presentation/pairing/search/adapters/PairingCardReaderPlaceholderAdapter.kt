/*
 * Shows a configurable number of identical, data-free placeholder rows inflated from a fixed
 * layout.
 */
package com.landeto.poskit.device.presentation.pairing.search.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.landeto.poskit.R

internal class PairingCardReaderPlaceholderAdapter :
    RecyclerView.Adapter<PairingCardReaderPlaceholderAdapter.PairingCardReaderPlaceholderHolder>() {

    var itemsCount: Int = 0
        set(value) {
            field = value
            // Any change of count refreshes the whole adapter, since the rows are interchangeable;
            // going from 3 to 0, for example, removes all three rows.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PairingCardReaderPlaceholderHolder {
        val rootView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_pairing_search_placeholder, parent, false)
        return PairingCardReaderPlaceholderHolder(rootView)
    }

    override fun getItemCount(): Int = itemsCount

    /**
     * Nothing to bind, because every row is the same static layout.
     */
    override fun onBindViewHolder(holder: PairingCardReaderPlaceholderHolder, position: Int) {}

    class PairingCardReaderPlaceholderHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView)
}
