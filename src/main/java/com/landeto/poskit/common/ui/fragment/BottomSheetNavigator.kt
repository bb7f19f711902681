/*
 * Contract for swapping child fragments inside a bottom sheet and animating the sheet's resize. By
 * default, a swap passes an empty bundle and adds nothing to the back stack.
 */
package com.landeto.poskit.common.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment

interface BottomSheetNavigator {
    fun startFragment(
        @IdRes containerId: Int,
        fragmentClass: Class<out Fragment>,
        view: View? = null,
        bundle: Bundle = Bundle.EMPTY,
        addToBackStack: Boolean = false
    )

    fun popFragment()

    fun postFragmentChangesAnimation()
}
