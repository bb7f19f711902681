/*
 * A RecyclerView scroll listener that hides the soft keyboard and clears focus once each time the
 * user starts dragging the list.
 */
package com.landeto.phoenix.payments.ui.reusable.recycler

import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class HideKeyboardOnScrollListener : RecyclerView.OnScrollListener() {
    /**
     * The last scroll state seen; it is null before the first callback.
     */
    private var state: Int? = null

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val previous = state
        // A repeated state is ignored, so the work runs only on a change into dragging.
        if (previous != null && newState == previous) return
        state = newState

        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // If the service lookup returns null, the keyboard stays, but focus is still cleared.
            ContextCompat.getSystemService(recyclerView.context, InputMethodManager::class.java)
                ?.hideSoftInputFromWindow(recyclerView.windowToken, 0)
            recyclerView.clearFocus()
        }
    }
}
