/*
 * Data-binding adapters that tint expired text and choose an ImageButton's background and icon
 * from connection and expiry flags.
 */
package com.landeto.polaris.ui.reusable

import android.widget.ImageButton
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import com.landeto.polaris.R

@BindingAdapter (value = ["expired","expiredColor"], requireAll = true)
fun TextView.bindExpired(expired: Boolean, expiredColor: Int) {
    // The color is only set when expired and is never reset, so a reused view keeps the expired
    // color after the flag turns false.
    if (expired) {
        setTextColor(expiredColor)
    }
}

@BindingAdapter(value = ["connected", "expired"], requireAll = true)
fun ImageButton.domainBackground(connected: Boolean, expired: Boolean) {
    // Expired takes priority over connected for the background, but the icon depends only on
    // connected.
    background = when {
        expired -> R.drawable.domain_expired_background
        connected -> R.drawable.domain_connected_background
        else -> R.drawable.domain_not_connected_background
    }.let { ContextCompat.getDrawable(context, it) }

    setImageDrawable(when {
        connected -> R.drawable.connected
        else -> R.drawable.not_connected
    }.let { ContextCompat.getDrawable(context, it) })
}
