/*
 * Copies each touch event and lets the nested scrolling parent take part of every vertical move,
 * both before and after the WebView scrolls. It tells the optional listener when a drag starts and
 * ends, and when the page over-scrolls. lastY and dragging carry state from one event to the next,
 * starting on ACTION_DOWN.
 */
package com.landeto.gdm.authui.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Authenticated WebView that takes part in nested scrolling (so app bars collapse with the page)
 * and tells a listener where a drag starts, ends and hits an edge.
 */
public class NestedScrollAuthWebView extends AuthenticatedWebView {

    public interface OnDragListener {
        /** deltaY of the first move: negative when the finger moves down. */
        void onDragStart(int deltaY);

        void onDragEnd(int scrollY);

        void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY);
    }

    private OnDragListener onDragListener;
    /**
     * These are filled by dispatchNestedPreScroll and dispatchNestedScroll; index 1 holds the
     * vertical value.
     */
    private final int[] consumed = new int[2];
    private final int[] offset = new int[2];
    private int lastY;
    private boolean dragging;

    public NestedScrollAuthWebView(Context context) {
        this(context, null);
    }

    public NestedScrollAuthWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }

    public void setOnDragListener(OnDragListener onDragListener) {
        this.onDragListener = onDragListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The copy is offset and handed to super, leaving the caller's event untouched; every path
        // recycles it.
        MotionEvent nested = MotionEvent.obtain(event);
        int y = (int) event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                dragging = false;
                startNestedScroll(SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_MOVE:
                // This is positive when the finger moves up, e.g. lastY 500 and y 480 give 20.
                int deltaY = lastY - y;
                if (!dragging) {
                    dragging = true;
                    if (onDragListener != null) {
                        onDragListener.onDragStart(deltaY);
                    }
                }
                // If the parent takes 15 of those 20 pixels, 5 are left for the page, and the copy
                // is shifted by how far the view itself moved on screen.
                if (dispatchNestedPreScroll(0, deltaY, consumed, offset)) {
                    deltaY -= consumed[1];
                    nested.offsetLocation(0, offset[1]);
                }
                // Subtracting the view's on-screen shift keeps the next delta measured against
                // where the view now is.
                lastY = y - offset[1];
                int oldScrollY = getScrollY();
                boolean handled = super.onTouchEvent(nested);
                int scrolled = getScrollY() - oldScrollY;
                // Whatever the WebView did not scroll, deltaY minus scrolled, is offered to the
                // parent as unconsumed.
                dispatchNestedScroll(0, scrolled, 0, deltaY - scrolled, offset);
                nested.recycle();
                return handled;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopNestedScroll();
                if (dragging && onDragListener != null) {
                    onDragListener.onDragEnd(getScrollY());
                }
                dragging = false;
                break;
        }
        boolean handled = super.onTouchEvent(nested);
        nested.recycle();
        return handled;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (onDragListener != null) {
            onDragListener.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        }
    }
}
