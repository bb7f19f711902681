/*
 * Finds the fragment on the pager's current page by rebuilding the tag FragmentStateAdapter gives
 * it. It returns null when that lookup fails for any reason, including a missing adapter, or when
 * that fragment is not a SubNavFragment.
 */
@file:JvmName("SubNavPagerAdapterKt")

package com.landeto.polaris.ui.screens.webview.subnav

import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.runCatchingResult

internal fun ViewPager2.getCurrentSubNavFragment(supportFragmentManager: FragmentManager): SubNavFragment? {
    // FragmentStateAdapter tags its fragments with "f" followed by the item id
    val result = runCatchingResult {
        val itemTag = "f${requireNotNull(adapter).getItemId(currentItem)}"
        supportFragmentManager.findFragmentByTag(itemTag) as? SubNavFragment
    }

    return when (result) {
        is GDResult.Success -> result.value
        is GDResult.Failure -> null
    }
}
