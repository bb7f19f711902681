@file:JvmName("SimpleMarkdownKt")

package com.landeto.polaris.ui.reusable

import android.widget.TextView
import androidx.annotation.StringRes
import androidx.databinding.BindingAdapter

/**
 * BindingAdapter to set &android:text for a [TextView] and apply markdown formatting at the same time.
 * It is used to pass a string resource.
 *
 * @param resId The source that contains the text and markdown
 * @param clickHandler Optional click listener that is used to define what to when the link is clicked.
 */
@BindingAdapter(value = ["markdown", "clickHandler"], requireAll = false)
fun TextView.markdown(@StringRes resId: Int, clickHandler: ((String) -> Unit) = {}) {
    // The resource is resolved before formatting, so an unknown resId throws
    // Resources.NotFoundException here.
    val text = SimpleMarkdown.create(context,resources.getString(resId),clickHandler)

    setText(text)
}

/**
 * @see markdown
 */
@BindingAdapter(value = ["markdown","clickHandler"], requireAll = false)
fun TextView.markdown(markdown: String, clickHandler: ((String) -> Unit) = {}) {
    // Links pass their target text to clickHandler, which does nothing by default.
    setText(SimpleMarkdown.create(context, markdown, clickHandler))
}
