/*
 * Single-method interface, so a lambda can serve as a cancel action.
 */
package com.landeto.gdkitx

fun interface Cancellable {
    fun cancel()
}
