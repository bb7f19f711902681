/*
 * Each touch event is copied and shifted by the total distance the parent moved this view during
 * the gesture, so WebView sees steady coordinates while an app bar collapses. A move first offers
 * its delta to the parent, then lets WebView scroll, then hands whatever WebView did not use back
 * to the parent. ACTION_DOWN resets the offset and starts nested scrolling. ACTION_UP and
 * ACTION_CANCEL stop it and report the final scrollY.
 */
package com.landeto.polaris.ui.screens.webview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView

/**
 * A WebView that passes its vertical drags to a nested-scrolling parent (so a collapsing app bar
 * follows the page) and reports drag start, drag end and over-scroll to an [OnDragListener].
 */
class NestedScrollAuthWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    interface OnDragListener {
        /** deltaY < 0 when the finger moves down. */
        fun onDragStart(deltaY: Int)
        fun onDragEnd(scrollY: Int)
        fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean)
    }

    private var onDragListener: OnDragListener? = null
    /**
     * These are reused output arrays for the dispatch calls. Index 1 holds the vertical value.
     */
    private val scrollOffset = IntArray(2)
    private val scrollConsumed = IntArray(2)
    /**
     * The previous event's y, minus any distance the parent moved the view, so the next delta
     * counts only finger travel.
     */
    private var lastY = 0
    /**
     * This is the sum of parent-caused shifts since ACTION_DOWN, and it is added to every copied
     * event.
     */
    private var nestedOffsetY = 0
    private var dragging = false

    init {
        isNestedScrollingEnabled = true
    }

    fun setOnDragListener(listener: OnDragListener?) {
        onDragListener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // The copy is shifted instead of ev, so the caller's event stays unchanged. It is recycled
        // before returning.
        val event = MotionEvent.obtain(ev)
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) nestedOffsetY = 0
        event.offsetLocation(0f, nestedOffsetY.toFloat())
        val y = ev.y.toInt()
        val handled = when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastY = y
                dragging = false
                startNestedScroll(View.SCROLL_AXIS_VERTICAL)
                super.onTouchEvent(event)
            }
            MotionEvent.ACTION_MOVE -> {
                // Positive when the finger moves up. For example, lastY 500 and y 480 give 20.
                var deltaY = lastY - y
                if (!dragging) {
                    dragging = true
                    onDragListener?.onDragStart(deltaY)
                }
                // The parent consumes first. If the app bar takes 12 of 20, deltaY becomes 8 and
                // the event is shifted by the view's own movement.
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    deltaY -= scrollConsumed[1]
                    event.offsetLocation(0f, -scrollOffset[1].toFloat())
                    nestedOffsetY += scrollOffset[1]
                }
                lastY = y - scrollOffset[1]
                val oldScrollY = scrollY
                val result = super.onTouchEvent(event)
                // This is the part WebView actually scrolled. For example, with deltaY 8 and
                // scrolled 5, 3 is passed to the parent as unconsumed.
                val scrolled = scrollY - oldScrollY
                if (dispatchNestedScroll(0, scrolled, 0, deltaY - scrolled, scrollOffset)) {
                    lastY -= scrollOffset[1]
                    nestedOffsetY += scrollOffset[1]
                }
                result
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                stopNestedScroll()
                // Runs on every up or cancel, including taps with no move, so onDragEnd can arrive
                // without a matching onDragStart.
                onDragListener?.onDragEnd(scrollY)
                super.onTouchEvent(event)
            }
            else -> super.onTouchEvent(event)
        }
        event.recycle()
        return handled
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        onDragListener?.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
    }
}
