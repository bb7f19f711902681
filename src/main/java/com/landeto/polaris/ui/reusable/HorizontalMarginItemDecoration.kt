/*
 * Gives each RecyclerView item equal left and right offsets, read from a dimension resource.
 */
package com.landeto.polaris.ui.reusable

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/** Adds the given dimension as left and right margin to every item. */
class HorizontalMarginItemDecoration(context: Context, @DimenRes horizontalMargin: Int) : RecyclerView.ItemDecoration() {

    /**
     * Read once at construction; toInt drops the fraction, so 12.7 px becomes 12.
     */
    private val horizontalMarginPx = context.resources.getDimension(horizontalMargin).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = horizontalMarginPx
        outRect.right = horizontalMarginPx
    }
}
