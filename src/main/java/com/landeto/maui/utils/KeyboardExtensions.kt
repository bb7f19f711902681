package com.landeto.maui.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View

/**
 * Pads the bottom of this view by the height of the soft keyboard while it shows, so the view's
 * content stays above it. Returns this view.
 */
fun View.keepViewAboveKeyboard(activity: Activity): View {
    val root = activity.window.decorView
    val bottomPadding = paddingBottom
    val visibleFrame = Rect()
    root.viewTreeObserver.addOnGlobalLayoutListener {
        root.getWindowVisibleDisplayFrame(visibleFrame)
        val keyboardHeight = (root.height - visibleFrame.bottom).coerceAtLeast(0)
        setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding + keyboardHeight)
    }
    return this
}
