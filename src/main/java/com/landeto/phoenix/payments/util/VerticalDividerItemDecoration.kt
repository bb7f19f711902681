/*
 * Draws a divider over the list after its items are drawn, placing one under each visible row
 * whose adapter view type is PAYMENT; rows of other types and rows with no adapter position get
 * none.
 */
package com.landeto.phoenix.payments.util

import android.content.Context
import android.graphics.Canvas
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.landeto.phoenix.payments.ui.screens.transactions.TransactionsAdapter

class VerticalDividerItemDecoration(
    context: Context,
    dividerRes: Int
) : RecyclerView.ItemDecoration() {

    /**
     * Nullable: when the drawable is null, the run block below is skipped and no divider is drawn.
     */
    private val divider = ContextCompat.getDrawable(context, dividerRes)

    override fun onDrawOver(c: Canvas, recyclerView: RecyclerView) {
        val left = recyclerView.paddingLeft
        // Dividers span the padded width, so a width of 360 with 16 padding on each side gives 16
        // to 344.
        val right = recyclerView.width - recyclerView.paddingRight
        val childCount = recyclerView.childCount

        // The adapter must be a TransactionsAdapter, or this cast throws.
        if (childCount <= 0 || (recyclerView.adapter as TransactionsAdapter).itemCount <= 0) {
            return
        }

        (0 until childCount).forEach {
            val child: View = recyclerView.getChildAt(it)
            val position = recyclerView.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) return@forEach
            val viewType = (recyclerView.adapter as TransactionsAdapter).getItemViewType(position)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The divider starts below the child's bottom margin, so bottom 200, margin 8 and
            // intrinsic height 2 give bounds 208 to 210.
            val top = child.bottom + params.bottomMargin
            if (viewType == TransactionsAdapter.ViewTypes.PAYMENT.ordinal) {
                divider?.run {
                    setBounds(left, top, right, top + intrinsicHeight)
                    draw(c)
                }
            }
        }
    }
}
