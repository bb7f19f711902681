/*
 * Each delegate owns one adapter, and that adapter's item list is the property's value. The getter
 * returns the list. The setter stores the list, then either refreshes the adapter already attached
 * to the fragment's RecyclerView or attaches it. Rows come from create, and each visible row is
 * filled by bind with its item, row view and position.
 */
package com.landeto.maui.utils

import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A list shown in the RecyclerView with [id] in the fragment's view: rows are made with [create]
 * and filled with [bind]. Setting the list shows it again.
 */
fun <T> recyclerAdapterDelegate(
    @IdRes id: Int,
    create: (ViewGroup, Int) -> View,
    bind: (T, View, Int) -> Unit
): ReadWriteProperty<Fragment, List<T>> = object : ReadWriteProperty<Fragment, List<T>> {
    // One adapter per delegate. The list therefore outlives the fragment's view and is attached
    // again by the next set after a new view exists.
    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<T> = emptyList()

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(create(parent, viewType)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            bind(items[position], holder.itemView, position)
        }
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): List<T> = adapter.items

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: List<T>) {
        adapter.items = value
        // Without a view, the list is only stored. Nothing is shown until the property is set
        // again once the view exists.
        val recyclerView = thisRef.view?.findViewById<RecyclerView>(id) ?: return
        // The identity check tells a refresh from a first set on this view: the same adapter is
        // only notified, while a new view gets the adapter attached, and attaching already loads
        // the current list.
        if (recyclerView.adapter === adapter) {
            adapter.notifyDataSetChanged()
        } else {
            // An existing layout manager is kept. A vertical linear one is added only when there
            // is none, because a RecyclerView without one lays out no rows.
            recyclerView.layoutManager = recyclerView.layoutManager ?: LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = adapter
        }
    }
}
