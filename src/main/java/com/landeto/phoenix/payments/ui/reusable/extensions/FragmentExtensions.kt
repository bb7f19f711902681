/*
 * Provides Fragment helpers: a non-null arguments bundle and a snackbar that is moved near the top
 * of the screen. makeSnackbar builds a long snackbar with no text on the fragment's view, attaches
 * a dismiss callback, and defers sizing and positioning to the first global layout pass.
 * showSnackbar then fills in the text and shows it, so makeSnackbar must be called first.
 */
package com.landeto.phoenix.payments.ui.reusable.extensions

import android.content.res.Resources.getSystem
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.fentarex.phoenix.payments.R
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

/**
 * With no arguments set, this returns the shared Bundle.EMPTY instead of null.
 */
fun Fragment.argumentsOrEmpty(): Bundle = arguments ?: Bundle.EMPTY

fun Fragment.makeSnackbar(
    anchorView: View,
    topMargin: Int,
    onFinish: () -> Unit = {}
): Snackbar {
    // requireView throws if the fragment has no view, so call this only while the view exists. The
    // text stays empty until showSnackbar sets it.
    val snackbar = Snackbar.make(requireView(), "", Snackbar.LENGTH_LONG)
        .setAnchorView(anchorView)
    snackbar.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
            super.onDismissed(transientBottomBar, event)
            // Runs on every dismissal, whatever the event (timeout, swipe, action or replacement).
            onFinish()
        }
    })
    snackbar.view.viewTreeObserver.also { viewTreeObserver ->
        viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself first, so the repositioning runs once; otherwise
                    // each later layout pass would re-measure and reset the position.
                    snackbar.view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // The params type follows the parent's params, with WRAP_CONTENT on both axes
                    // so the bar shrinks to its content. Any other parent type gets LinearLayout
                    // params.
                    val params =
                        when (snackbar.view.layoutParams) {
                            is FrameLayout.LayoutParams ->
                                FrameLayout
                                    .LayoutParams(
                                        WRAP_CONTENT,
                                        WRAP_CONTENT
                                    )

                            is CoordinatorLayout.LayoutParams ->
                                CoordinatorLayout
                                    .LayoutParams(
                                        WRAP_CONTENT,
                                        WRAP_CONTENT
                                    )

                            else -> LinearLayout.LayoutParams(
                                WRAP_CONTENT,
                                WRAP_CONTENT
                            )
                        }
                    // Passing 0, 0 measures with unspecified specs, so measuredWidth is the
                    // content width that the centring below needs.
                    snackbar.view.measure(0, 0)
                    // This centres the bar on the full display width, not the parent's width. For
                    // example, (1080 - 600) / 2 gives x = 240.
                    snackbar.view.x =
                        ((getSystem().displayMetrics.widthPixels - snackbar.view.measuredWidth) / 2).toFloat()
                    // topMargin is used in pixels as an absolute y, which replaces the default
                    // bottom placement.
                    snackbar.view.y = topMargin.toFloat()
                    snackbar.view.layoutParams = params
                    snackbar.view.setBackgroundResource(R.drawable.bg_snackbar)
                }
            }
        )
    }
    return snackbar
}

fun Snackbar.showSnackbar(message: String) {
    setText(message)
    show()
}
