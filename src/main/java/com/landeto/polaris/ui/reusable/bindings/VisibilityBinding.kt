/*
 * Supplies the visibleOrGone binding attribute; JvmName keeps the class name that binding code
 * calls.
 */
@file:JvmName("VisibilityBindingKt")

package com.landeto.polaris.ui.reusable.bindings

import android.view.View
import androidx.databinding.BindingAdapter

/** VISIBLE when [visible], else GONE. */
@BindingAdapter("visibleOrGone")
fun View.visibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
