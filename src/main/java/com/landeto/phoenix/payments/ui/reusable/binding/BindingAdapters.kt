/*
 * Binding adapters that turn layout attributes into view state: booleans into visibility, resource
 * IDs into drawables and colours, and a two-way quantity attribute for QuantityView. For the
 * quantity pair, the setter writes the counter and links onCounterChanged to the binding listener,
 * and the framework then reads the value back through getQuantity.
 */
package com.landeto.phoenix.payments.ui.reusable.binding

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import com.fentarex.phoenix.payments.R
import com.landeto.phoenix.payments.ui.view.QuantityView
import com.landeto.phoenix.payments.ui.view.SelectableImageView

@BindingAdapter("android:visibility")
fun View.setVisibility(visible: Boolean?) {
    // Null and false both map to GONE, so the view gives up its layout space instead of staying
    // INVISIBLE.
    this.visibility = if (visible == true) View.VISIBLE else View.GONE
}

@BindingAdapter("visible")
fun View.visible(visible: Boolean?) {
    this.visibility = if (visible == true) View.VISIBLE else View.GONE
}

@BindingAdapter(value = ["quantity", "quantityAttrChanged"], requireAll = false)
fun QuantityView.setQuantity(quantity: Int, quantityChanged: InverseBindingListener?) {
    setCounterWithoutNofification(quantity)
    // A callback is installed only when the quantityAttrChanged half is bound; each counter change
    // then makes the binding call getQuantity and store the new value.
    quantityChanged?.let { listener -> onCounterChanged = { listener.onChange() } }
}

@InverseBindingAdapter(attribute = "quantity")
fun QuantityView.getQuantity(): Int = counter

@BindingAdapter(value = ["isImageSelected"])
fun SelectableImageView.setImageSelected(isSelected: Boolean) {
    isImageSelected = isSelected
}

@BindingAdapter("android:progressDrawable")
fun ProgressBar.setProgressDrawableBinding(@DrawableRes drawable: Int?) {
    // A null resource leaves the current progress drawable in place.
    drawable?.let {
        progressDrawable = ContextCompat.getDrawable(context, it)
    }
}

@BindingAdapter("bkgColorRes")
fun setBkgColorResource(textView: TextView, @ColorRes colorRes: Int?) {
    // Null or 0 means no colour, and the existing background is kept; otherwise a new rounded
    // shape filled with the colour replaces it.
    if (colorRes != null && colorRes != 0) {
        val shape = GradientDrawable()
        shape.cornerRadius = textView.context.resources.getDimension(R.dimen.transactions_status_corner_radius)
        shape.setColor(ContextCompat.getColor(textView.context, colorRes))
        textView.background = shape
    }
}

@BindingAdapter("editTextColorFromRes")
fun setEditTextColorFromInt(view: EditText, @ColorRes color: Int) {
    view.setTextColor(ContextCompat.getColor(view.context, color))
}

@BindingAdapter("textViewColorFromRes")
fun setTextViewColorFromInt(view: TextView, @ColorRes color: Int) {
    view.setTextColor(ContextCompat.getColor(view.context, color))
}
