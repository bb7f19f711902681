/*
 * Creates a fragment's data binding lazily on the first property read and caches it until the
 * fragment's view lifecycle is destroyed. The first read binds the view that already exists, so it
 * must come after onCreateView has returned. The inner observer clears the cache so that a later
 * view gets a fresh binding.
 */
package com.landeto.phoenix.payments.ui.reusable.binding

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Allows you to lazy load 'dataBinding<LayoutBinding>()' from any fragment
 * Unbinds once view is destroyed
 */
class DataBindingProvider<T : ViewDataBinding> : ReadOnlyProperty<Fragment, T> {
    private var _binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        return _binding ?: run {
            thisRef.viewLifecycleOwner.lifecycle.addObserver(BindingLifecycleObserver())
            val binding = DataBindingUtil.bind<T>(thisRef.requireView())
            // Ties LiveData observation in the layout to the view lifecycle rather than to the
            // fragment's own lifecycle.
            binding!!.lifecycleOwner = thisRef.viewLifecycleOwner
            this._binding = binding
            binding
        }
    }

    private inner class BindingLifecycleObserver : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            this@DataBindingProvider._binding = null
        }
    }
}

fun <T : ViewDataBinding> dataBinding(): ReadOnlyProperty<Fragment, T> =
    DataBindingProvider()
