package com.landeto.phoenix.payments.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the items of a horizontal list: a gap before every item but the first.
 */
class HorizontalMarginItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = (MARGIN_DP * view.resources.displayMetrics.density).toInt()
        }
    }

    private companion object {
        const val MARGIN_DP = 8
    }
}
