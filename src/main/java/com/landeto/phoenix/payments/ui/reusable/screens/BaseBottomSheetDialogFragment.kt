/*
 * Base for the payment bottom sheets: applies a fixed dialog theme and, on every resume, fully
 * expands the sheet and registers a callback that dismisses it once collapsed.
 */
package com.landeto.phoenix.payments.ui.reusable.screens

import android.view.View
import com.landeto.phoenix.payments.di.PaymentsKoinComponent
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment(), PaymentsKoinComponent {

    override fun getTheme(): Int = com.fentarex.phoenix.payments.R.style.BottomSheetDialogTheme

    private val dismissOnCollapse = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Dragging the sheet down to its collapsed state closes the dialog
            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                dismiss()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    override fun onResume() {
        super.onResume()
        requestBehaviour {
            it.state = BottomSheetBehavior.STATE_EXPANDED
            // onResume can run many times, so removing first keeps exactly one copy of the
            // callback registered.
            it.removeBottomSheetCallback(dismissOnCollapse)
            it.addBottomSheetCallback(dismissOnCollapse)
        }
    }

    private fun requestBehaviour(onApply: (BottomSheetBehavior<*>) -> Unit) {
        // The sheet container with this id encloses the fragment's view, so the search starts at
        // the window's root; a null view skips everything.
        view?.rootView?.findViewById<View>(R.id.design_bottom_sheet)?.let {
            val behavior = BottomSheetBehavior.from(it)
            onApply(behavior)
        }
    }
}
