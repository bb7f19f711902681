/*
 * Base bottom sheet dialog that applies the payments bottom sheet theme. On every resume it opens
 * the sheet fully expanded, and it dismisses itself once the sheet reaches the collapsed state.
 */
package com.landeto.phoenix.payments.ui.reusable

import android.view.View
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

public abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    override fun getTheme(): Int = com.fentarex.phoenix.payments.R.style.Theme_Payment_BottomSheet

    private val collapseCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Only collapsing closes the dialog; other states such as dragging or settling are
            // ignored.
            if (newState == BottomSheetBehavior.STATE_COLLAPSED)
                dismiss()
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
    }

    override fun onResume() {
        super.onResume()
        requestBehaviour {
            it.state = BottomSheetBehavior.STATE_EXPANDED

            // Removing the callback before adding it keeps a single registration across repeated
            // resumes.
            it.removeBottomSheetCallback(collapseCallback)
            it.addBottomSheetCallback(collapseCallback)
        }
    }

    private fun requestBehaviour(onApply: (BottomSheetBehavior<*>) -> Unit) {
        // Finds the design_bottom_sheet container from the root view. If there is no view or no
        // such child, the action is skipped silently.
        val sheetContainer: View =
            view?.rootView?.findViewById(R.id.design_bottom_sheet) ?: return

        val behaviour = BottomSheetBehavior.from(sheetContainer)
        onApply(behaviour)
    }
}
