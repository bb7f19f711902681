/*
 * Implements ResourceProvider by reading strings and colors through the given Context.
 * ContextCompat.getColor resolves color resources on every API level and uses the context's theme
 * where the platform supports it.
 */
package com.landeto.polaris.ui.reusable

import android.content.Context

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

class DefaultResourceProvider(private val context: Context) : ResourceProvider {
    override fun getString(@StringRes stringResId: Int): String {
        return context.getString(stringResId)
    }

    override fun color(@ColorRes colorResId: Int): Int {
        return ContextCompat.getColor(context, colorResId)
    }
}
