package com.landeto.maui

import android.content.Context
import android.util.AttributeSet

/**
 * A [ButtonFormField] as the compact product forms lay it out.
 */
class SimpleButtonFormField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ButtonFormField(context, attrs, defStyleAttr)
