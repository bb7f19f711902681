/*
 * Small standalone extension helpers for Android menus, views, contexts, pagers and fragments,
 * with no state shared between them. The size helpers scale against the whole display's pixel size
 * rather than the parent's size, and they write straight into the view's current layout params.
 */
package com.landeto.polaris.ui.reusable

import android.app.AlertDialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2

/**
 * The title is turned into a plain string first, so any spans it already had are dropped before
 * one color span is applied over its full length.
 */
internal fun MenuItem.setTextColor(color: Int) {
    val spannableString = SpannableString(this.title.toString())

    spannableString.setSpan(
        ForegroundColorSpan(color),
        0,
        spannableString.length,
        0
    )

    this.title = spannableString
}

internal fun View.setWidthPercent(widthPercent: Double) {
    context?.also {
        val width = it.resources.displayMetrics.widthPixels
        // For example, a 1080 px wide display at 0.8 gives 864; any fraction is truncated.
        layoutParams.width = (width * widthPercent).toInt()
    }
}

internal fun View.setHeightPercent(heightPercent: Double) {
    context?.also {
        val height = it.resources.displayMetrics.heightPixels
        layoutParams.height = (height * heightPercent).toInt()
    }
}

/** Walks up the ContextWrapper chain (at most 20 levels) looking for a LifecycleOwner. */
internal fun Context.lifecycleOwner(): LifecycleOwner? {
    var currentContext: Context = this
    var maxDepth = 20
    // Post-decrement runs the loop 20 times, checking this context and at most 19 base contexts
    // beneath it.
    while (maxDepth-- > 0) {
        if (currentContext is LifecycleOwner) {
            return currentContext
        }
        // A context that is not a ContextWrapper ends the walk with null.
        currentContext = (currentContext as? ContextWrapper)?.baseContext ?: return null
    }
    return null
}

fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)

fun TextView.setTopDrawable(drawable: Drawable) {
    // Clears the other three sides and uses the drawable's own bounds rather than its intrinsic
    // size.
    setCompoundDrawables(null, drawable, null, null)
}

internal fun TextView.setTextOrDefault(text: String?, default: String) {
    // An empty string also gets the default.
    if (text.isNullOrEmpty()) {
        this.text = default
    } else {
        this.text = text
    }
}

internal fun ViewPager2.onPageChange(onPageChange: (position: Int) -> Unit) {
    this.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            onPageChange(position)
        }
    })
}


internal fun Fragment.showBasicAlertDialog(message: String, buttonText: String) {
    val alertDialog = AlertDialog.Builder(context).apply {
        setMessage(message)
        // A null listener still lets the button dismiss the dialog.
        setPositiveButton(buttonText, null)
    }.create()

    alertDialog.show()
}

/** The activity this fragment is attached to, null when detached. */
val Fragment.lifecycleActivity: FragmentActivity?
    get() = activity
