/*
 * Lets layouts assign a RecyclerView adapter through the adapter attribute, which must be
 * non-null.
 */
package com.landeto.phoenix.payments.ui.reusable.binding

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

@BindingAdapter("adapter")
fun <T : RecyclerView.ViewHolder> RecyclerView.setAdapterByBinding(adapter: RecyclerView.Adapter<T>) {
    this.adapter = adapter
}
