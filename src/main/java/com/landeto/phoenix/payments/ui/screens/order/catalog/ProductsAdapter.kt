/*
 * Shows paged catalog products in a RecyclerView and overlays a separate id-to-quantity selection
 * map on each row. A click goes through the row's listener, which flags the item as changed, and
 * then out to the caller's listener. The flag makes the diff callback rebind that row, and binding
 * clears it again.
 */
package com.landeto.phoenix.payments.ui.screens.order.catalog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.fentarex.phoenix.payments.databinding.ItemCatalogProductBinding

internal class ProductsAdapter(
    private val onProductSelected: ProductSelectedListener
) : PagingDataAdapter<ProductItemUI, ProductsAdapter.ViewHolder>(ProductItemDiffCallback()) {

    /**
     * Maps product id to selected quantity. It stays null until the first updateSelection call, so
     * until then every row shows quantity 0.
     */
    private var selection: Map<String, Int>? = null

    fun updateSelection(selection: Map<String, Int>) {
        this.selection = selection
        // Rebinds every row, since any product's quantity may have changed.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem returns null for a position that is not loaded yet; such a row is left unbound.
        getItem(position)?.let {
            val selectedQuantity = selection?.get(it.id) ?: 0
            holder.bind(it, selectedQuantity, onProductSelected)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemCatalogProductBinding =
            ItemCatalogProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    internal class ProductItemDiffCallback : DiffUtil.ItemCallback<ProductItemUI>() {
        override fun areItemsTheSame(oldItem: ProductItemUI, newItem: ProductItemUI): Boolean {
            return oldItem.id == newItem.id
        }

        // A freshly selected item is always treated as changed so it gets rebound
        override fun areContentsTheSame(oldItem: ProductItemUI, newItem: ProductItemUI): Boolean {
            return oldItem == newItem && !newItem.selectionChanged
        }
    }

    internal class ViewHolder(
        private val binding: ItemCatalogProductBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            product: ProductItemUI,
            selectedQuantity: Int,
            onProductSelected: ProductSelectedListener
        ) {
            // Cleared before rendering, so the next diff compares this item normally unless it is
            // clicked again.
            product.selectionChanged = false
            binding.product = product
            // For example, quantity 3 shows "3" and marks the row selected, while 0 shows an empty
            // label and leaves it unselected.
            binding.displayQuantity = if (selectedQuantity > 0) selectedQuantity.toString() else ""
            binding.isProductSelected = selectedQuantity > 0
            // Sets the flag before forwarding, so the item already counts as changed when the
            // caller's reaction leads to new data being diffed.
            binding.listener = ProductSelectedListener {
                it.selectionChanged = true
                onProductSelected.onProductSelected(it)
            }
            // Applies the bound values now rather than on the next frame, so a recycled row does
            // not briefly show the previous product.
            binding.executePendingBindings()
        }
    }

    fun interface ProductSelectedListener {
        fun onProductSelected(product: ProductItemUI)
    }
}
