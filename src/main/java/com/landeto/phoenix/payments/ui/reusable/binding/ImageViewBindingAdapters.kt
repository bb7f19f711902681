/*
 * Glide-based image binding adapters. One loads a URL with optional rounded corners into a plain
 * ImageView. Another sends a URL into SelectableImageView's imageDrawable through a custom target.
 * A third sets android:src from a nullable drawable resource.
 */
package com.landeto.phoenix.payments.ui.reusable.binding

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.landeto.phoenix.payments.ui.view.SelectableImageView

@BindingAdapter(value = ["url", "cornerRadius"], requireAll = false)
fun ImageView.setImageUrl(url: String?, cornerRadius: Float?) {
    // A missing or non-positive radius gives center-crop only. Fractions are truncated, so 8.9f
    // rounds the corners by 8 pixels.
    val radius = cornerRadius?.toInt() ?: 0
    Glide.with(this)
        .load(url)
        .apply(
            if (radius > 0)
                RequestOptions().transform(CenterCrop(), RoundedCorners(radius))
            else
                RequestOptions().transform(CenterCrop())
        )
        .into(this)
}

@BindingAdapter(value = ["url"], requireAll = true)
fun SelectableImageView.setImageUrl(url: String?) {
    // Every outcome sets imageDrawable: the error drawable on failure, the placeholder
    // on clear, and either may be null.
    val loadingTarget = object : CustomViewTarget<SelectableImageView, Drawable>(this) {
        override fun onLoadFailed(errorDrawable: Drawable?) {
            imageDrawable = errorDrawable
        }

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            imageDrawable = resource
        }

        override fun onResourceCleared(placeholder: Drawable?) {
            imageDrawable = placeholder
        }
    }
    // A fresh target is created for each call, and Glide calls back into it on the main thread.
    Glide.with(this).load(url).into(loadingTarget)
}

@BindingAdapter("android:src")
fun ImageView.setImageResourceBinding(@DrawableRes resource: Int?) {
    // A null resource clears the image instead of leaving the previous one shown.
    resource?.let { setImageResource(it) } ?: setImageDrawable(null)
}
