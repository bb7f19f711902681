/*
 * Base RecyclerView holder that flushes pending bindings before and after onBind, so the row shows
 * the new item's values immediately.
 */
package com.landeto.phoenix.payments.ui.reusable.binding

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class DataBindingViewHolder<in M, out V : ViewDataBinding> constructor(
    protected val binding: V
) : RecyclerView.ViewHolder(binding.root) {

    open fun bind(data: M) {
        binding.executePendingBindings()
        onBind(data)
        binding.executePendingBindings()
    }

    abstract fun onBind(data: M)
}
