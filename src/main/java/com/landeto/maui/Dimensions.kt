package com.landeto.maui

import android.content.res.Resources
import android.util.TypedValue

/**
 * [value] density-independent pixels in pixels, e.g. 24 on a 2x screen gives 48.
 */
fun dp(value: Int, resources: Resources): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()

@JvmName("dpToPixels")
fun Int.dp(resources: Resources): Int = dp(this, resources)
