package com.landeto.maui

import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The view with [id] in the fragment's view; reading it before the view exists throws.
 */
fun <V : View> viewDelegate(@IdRes id: Int): ReadOnlyProperty<Fragment, V> =
    ReadOnlyProperty { fragment, _ -> fragment.requireView().findViewById(id) }

/**
 * A property read with [getter] from, and written with [setter] to, the view with [id] in the
 * fragment's view.
 */
fun <V : View, T> viewPropertyDelegate(
    @IdRes id: Int,
    getter: (V) -> T,
    setter: (V, T) -> Unit
): ReadWriteProperty<Fragment, T> = object : ReadWriteProperty<Fragment, T> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        getter(thisRef.requireView().findViewById(id))

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        setter(thisRef.requireView().findViewById(id), value)
    }
}
