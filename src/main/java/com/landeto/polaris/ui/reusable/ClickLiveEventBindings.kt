/*
 * Binding adapter for onClick that fires a ClickLiveEvent on every click of the view.
 */
@file:JvmName("ClickLiveEventKt")

package com.landeto.polaris.ui.reusable

import android.view.View

import androidx.databinding.BindingAdapter

@BindingAdapter("onClick")
fun View.click(event: ClickLiveEvent) = setOnClickListener {
    event.invoke()
}
