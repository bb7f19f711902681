package com.landeto.polaris.ui.reusable.bindings

import android.content.Context
import android.graphics.Canvas
import androidx.appcompat.widget.AppCompatImageView

/** An image view that draws its foreground (a selection border) only while it is selected. */
class ForegroundImageView(context: Context) : AppCompatImageView(context) {

    override fun onDrawForeground(canvas: Canvas) {
        if (isSelected) super.onDrawForeground(canvas)
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        invalidate()
    }
}
