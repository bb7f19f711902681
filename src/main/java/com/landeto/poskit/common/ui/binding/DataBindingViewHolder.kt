package com.landeto.poskit.common.ui.binding

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Convenience view holder for using the data binding component with RecyclerView adapter items
 */
abstract class DataBindingViewHolder<M, V : ViewDataBinding>(
    protected val binding: V
) : RecyclerView.ViewHolder(binding.root) {

    abstract fun onBind(model: M)

    open fun bind(model: M) {
        // Bindings already queued are flushed before onBind applies the new model to the views.
        binding.executePendingBindings()
        onBind(model)
    }
}
