package com.landeto.phoenix.payments.ui.reusable.recycler

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView

/**
 * Defines a RecyclerView adapter that contains at most a single item.
 *
 * [show] determines whether the item is visible. `showOnInitial` defines whether the item is
 * visible on initial creation; it defaults to hidden.
 */
open class StateAdapter<Binding : ViewDataBinding>(
    showOnInitial: Boolean = false,
    private val create: (parent: ViewGroup) -> Binding,
    private val bind: (binding: Binding) -> Unit,
) : RecyclerView.Adapter<StateAdapter.StateViewHolder<Binding>>() {
    open class StateViewHolder<Binding : ViewDataBinding>(
        val binding: Binding
    ) : RecyclerView.ViewHolder(binding.root)

    var show: Boolean = showOnInitial
        set(value) {
            // Skipping unchanged values avoids a second insert or remove notice that would
            // disagree with getItemCount.
            if (field == value) return

            field = value
            // Position 0 is the only possible slot because the adapter holds at most one item.
            if (value) notifyItemInserted(0) else notifyItemRemoved(0)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StateViewHolder<Binding> {
        val binding = create(parent)
        // May be null when no lifecycle owner is attached to the parent's view tree.
        binding.lifecycleOwner = parent.findViewTreeLifecycleOwner()
        return StateViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StateViewHolder<Binding>, position: Int) {
        // Pending data-binding changes are flushed before the custom bind runs, so bind sees
        // current view values.
        holder.binding.executePendingBindings()
        bind.invoke(holder.binding)
    }

    override fun getItemCount() = if (show) 1 else 0
}
