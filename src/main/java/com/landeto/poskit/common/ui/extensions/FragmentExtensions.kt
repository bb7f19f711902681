/*
 * Helpers for fragments: one gives all four navigation directions a horizontal shared-axis
 * transition, and the other finds the sheet view inside a bottom sheet dialog, returning null
 * while there is no dialog.
 */
package com.landeto.poskit.common.ui.extensions

import android.view.View

import androidx.fragment.app.Fragment

import com.landeto.poskit.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.transition.platform.MaterialSharedAxis

internal fun Fragment.setupNavigationTransition() {
    // Enter and exit use forward true and return and reenter use false, so going back slides the
    // opposite way.
    enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
    returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
    reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
    exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
}

internal val BottomSheetDialogFragment.bottomSheetView: View?
    get() = dialog?.findViewById(R.id.design_bottom_sheet)
