package com.landeto.gdkitx

import android.view.View

/**
 * Calls [block] with both values only when neither is null.
 */
inline fun <A : Any, B : Any, R> ifNotNull(a: A?, b: B?, block: (A, B) -> R): R? =
    if (a != null && b != null) block(a, b) else null

fun View.visibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
