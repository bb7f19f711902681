/*
 * Looks up Android strings and colors by resource ID behind an interface.
 */
package com.landeto.polaris.ui.reusable

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

interface ResourceProvider {
    fun getString(@StringRes stringResId: Int): String

    fun color(@ColorRes colorResId: Int): Int
}
