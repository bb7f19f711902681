@file:JvmName("StateAdapterKt")

package com.landeto.phoenix.payments.ui.reusable.recycler

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

/**
 * Convenience method for creating a [StateAdapter].
 */
inline fun <reified Binding : ViewDataBinding> stateAdapter(
    showOnInitial: Boolean = false,
    noinline create: (parent: ViewGroup) -> Binding,
    noinline bind: (binding: Binding) -> Unit = {},
) = lazy(LazyThreadSafetyMode.NONE) { StateAdapter(showOnInitial, create, bind) }
