/*
 * Data-binding adapters that let layout attributes drive view state: visibility, text, colours,
 * progress, images, and properties of the custom Button, AmountInput and BatteryIndicatorView.
 * Each adapter maps one bound value, usually nullable, to a single view call. Null is handled per
 * adapter: as false, as empty, or as leaving the view unchanged. The three poskitError adapters
 * turn one PoskitError into a title, a description and an icon, so a layout can bind the same
 * error to all three views.
 */
package com.landeto.poskit.common.ui.binding

import android.content.res.ColorStateList
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.BindingAdapter
import com.landeto.maui.Button
import com.landeto.poskit.R
import com.landeto.poskit.models.PoskitError
import com.landeto.poskit.util.extensions.getDisplayErrorMessage
import com.landeto.poskit.views.AmountInput
import com.landeto.poskit.views.BatteryIndicatorView
import com.google.android.material.progressindicator.BaseProgressIndicator

@BindingAdapter("android:visibility")
fun View.setVisibility(visible: Boolean?) {
    // Null counts as hidden and uses GONE, so the view also gives up its layout space.
    this.visibility = if (visible == true) View.VISIBLE else View.GONE
}

@BindingAdapter("invisible")
fun View.setInvisible(invisible: Boolean?) {
    // Uses INVISIBLE, which keeps the layout space, unlike the visibility adapter above; null
    // leaves the view visible.
    this.visibility = if (invisible == true) View.INVISIBLE else View.VISIBLE
}

@BindingAdapter("stringRes")
fun TextView.setStringRes(@StringRes resource: Int?) {
    if (resource != null) {
        setText(resource)
    } else {
        // Null clears the text rather than keeping a stale string from an earlier binding.
        setText("")
    }
}

@BindingAdapter("loading")
fun Button.setLoading(isLoading: Boolean?) {
    // Collapses null to false so the Button receives a non-null flag.
    setLoading(isLoading == true)
}

@BindingAdapter("isCharging")
fun BatteryIndicatorView.setCharging(isCharging: Boolean?) {
    this.isCharging = isCharging == true
}

@BindingAdapter("currencySymbol")
fun AmountInput.setCurrencySymbol(currency: String?) {
    currencySymbol = currency
}

@BindingAdapter("onAmountChanged")
fun AmountInput.setOnAmountChangedListener(listener: AmountInput.OnAmountChangedListener?) {
    onAmountChangeListener = listener
}

@BindingAdapter("android:backgroundTint")
fun EditText.setBackgroundTint(@ColorRes tint: Int?) {
    // A null tint clears the tint list; otherwise the colour resource is resolved against the
    // view's context into a single-colour state list.
    ViewCompat.setBackgroundTintList(this, tint?.let {
        ColorStateList.valueOf(context.getColor(it))
    })
}

@BindingAdapter("onFocusChange")
fun EditText.onFocusChangeListener(listener: View.OnFocusChangeListener) {
    setOnFocusChangeListener(listener)
}

@BindingAdapter("textColorRes")
fun TextView.setTextColorResource(@ColorRes color: Int?) {
    // Null leaves the current text colour untouched instead of resetting it.
    color?.also { setTextColor(context.getColor(color)) }
}

@BindingAdapter("poskitErrorTitle")
fun TextView.setPoskitErrorTitle(poskitError: PoskitError?) {
    // The when is used as an expression over a nullable enum, so it must list every ErrorCode plus
    // null; adding an enum constant will not compile until it is handled here.
    setText(when (poskitError?.errorCode) {
        PoskitError.ErrorCode.UNKNOWN -> R.string.unknown_error
        // Returning early clears the text and skips the outer setText(Int) call, which would need
        // a resource id.
        null -> return (setText(null))

        // Bluetooth
        PoskitError.ErrorCode.BT_SCAN_ERROR -> R.string.scan_error
        PoskitError.ErrorCode.DEVICE_CONNECTION_ERROR -> R.string.connection_error

        // Networking
        PoskitError.ErrorCode.NETWORK_ERROR -> R.string.not_connection

        // Poskit Errors
        PoskitError.ErrorCode.ACTIVATION_ERROR -> TODO()
        PoskitError.ErrorCode.BUSINESS_NOT_FOUND -> TODO()
        PoskitError.ErrorCode.CONNECTION_ERROR -> TODO()
        PoskitError.ErrorCode.REQUEST_IN_PROGRESS -> TODO()
        PoskitError.ErrorCode.INVALID_TOKEN -> R.string.transaction_interrupted
        PoskitError.ErrorCode.INVALID_TRANSACTION_ID -> TODO()
        PoskitError.ErrorCode.TRANSACTION_DECLINED -> R.string.payment_declined
        PoskitError.ErrorCode.NO_ACTIVATION_RECORDS_FOUND -> TODO()
        PoskitError.ErrorCode.POSKIT_NOT_INITIALIZED -> R.string.error_poskit_not_initilaized
        PoskitError.ErrorCode.PROCESSOR_DECLINE -> TODO()
        PoskitError.ErrorCode.TRANSACTION_NOT_FOUND -> TODO()
        PoskitError.ErrorCode.MULTI_STORE_FOUND -> TODO()

        // Card Reader Errors
        PoskitError.ErrorCode.CARD_READER_CANCELED -> R.string.payment_canceled
        // Both cancel codes share one message, so reader-side and card-side cancellation look the
        // same to the user.
        PoskitError.ErrorCode.CARD_CANCELLED -> R.string.payment_canceled
        PoskitError.ErrorCode.CARD_READER_BUSY -> R.string.error_card_reader_busy
        PoskitError.ErrorCode.CARD_READER_DECLINED -> R.string.card_reader_declined
        PoskitError.ErrorCode.CARD_READER_ERROR -> R.string.card_reader_error
        PoskitError.ErrorCode.CARD_READER_LOW_BATTERY -> TODO()
        PoskitError.ErrorCode.CARD_READER_TAMPERED -> R.string.card_reader_tampered
        PoskitError.ErrorCode.CARD_READER_TIMEOUT -> R.string.card_reader_timeout
    })
}

@BindingAdapter("poskitErrorDescription")
fun TextView.setPoskitErrorDescription(poskitError: PoskitError?) {
    // Null error yields null text; the message itself comes from the getDisplayErrorMessage
    // extension.
    text = poskitError?.getDisplayErrorMessage(context)
}

@BindingAdapter("poskitErrorImage")
fun ImageView.setPoskitErrorImage(poskitError: PoskitError?) {
    setImageResource(
        when (poskitError?.errorCode) {

            // Every error code shows the same warning icon; only the absence of an error differs.
            PoskitError.ErrorCode.UNKNOWN,
            PoskitError.ErrorCode.BT_SCAN_ERROR,
            PoskitError.ErrorCode.DEVICE_CONNECTION_ERROR,
            PoskitError.ErrorCode.NETWORK_ERROR,
            PoskitError.ErrorCode.POSKIT_NOT_INITIALIZED,
            PoskitError.ErrorCode.ACTIVATION_ERROR,
            PoskitError.ErrorCode.BUSINESS_NOT_FOUND,
            PoskitError.ErrorCode.CONNECTION_ERROR,
            PoskitError.ErrorCode.REQUEST_IN_PROGRESS,
            PoskitError.ErrorCode.INVALID_TOKEN,
            PoskitError.ErrorCode.INVALID_TRANSACTION_ID,
            PoskitError.ErrorCode.TRANSACTION_DECLINED,
            PoskitError.ErrorCode.NO_ACTIVATION_RECORDS_FOUND,
            PoskitError.ErrorCode.PROCESSOR_DECLINE,
            PoskitError.ErrorCode.TRANSACTION_NOT_FOUND,
            PoskitError.ErrorCode.MULTI_STORE_FOUND,
            PoskitError.ErrorCode.CARD_READER_CANCELED,
            PoskitError.ErrorCode.CARD_CANCELLED,
            PoskitError.ErrorCode.CARD_READER_BUSY,
            PoskitError.ErrorCode.CARD_READER_DECLINED,
            PoskitError.ErrorCode.CARD_READER_ERROR,
            PoskitError.ErrorCode.CARD_READER_LOW_BATTERY,
            PoskitError.ErrorCode.CARD_READER_TAMPERED,
            PoskitError.ErrorCode.CARD_READER_TIMEOUT -> R.drawable.ic_warning

            // Returning early clears the image instead of passing a resource id to
            // setImageResource.
            null -> return setImageDrawable(null)
        }
    )
}

/**
 * With requireAll = false either attribute may be set alone; an unset attribute arrives as null.
 */
@BindingAdapter("progress", "progressAnimated", requireAll = false)
fun BaseProgressIndicator<*>.setProgress(progress: Int?, animated: Boolean?) {
    progress?.apply {
        // Without progressAnimated the value jumps directly, for example progress 40 with animated
        // null is applied without animation; a null progress leaves the indicator as it is.
        setProgressCompat(progress, animated == true)
    }
}

@BindingAdapter("srcCompat")
fun ImageView.bindSrcCompat(resource: Int?) {
    // Unlike the error image adapter, null keeps whatever image is already shown.
    if (resource != null) {
        setImageResource(resource)
    }
}

@BindingAdapter("text_color_from_int")
fun setTextColorFromInt(view: EditText, color: Int) {
    // The bound int is treated as a colour resource id and resolved through ContextCompat, not
    // used as a raw ARGB value.
    view.setTextColor(ContextCompat.getColor(view.context, color))
}
