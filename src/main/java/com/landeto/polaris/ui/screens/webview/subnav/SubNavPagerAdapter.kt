/*
 * Supplies ViewPager2 pages from a replaceable list of SubNav entries. A WebNav entry becomes a
 * SubNavWebviewFragment for its URL, and a NativeFragmentNav entry builds its own fragment. Any
 * other kind throws when its page is created.
 */
package com.landeto.polaris.ui.screens.webview.subnav

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.landeto.polaris.ui.screens.webview.subnav.models.NativeFragmentNav
import com.landeto.polaris.ui.screens.webview.subnav.models.SubNav
import com.landeto.polaris.ui.screens.webview.subnav.models.WebNav

internal class SubNavPagerAdapter(activity: AppCompatActivity) :
    FragmentStateAdapter(activity) {

    private var subNavActions: List<SubNav> = listOf()

    /**
     * Replaces the whole list and rebinds every item. The item ids decide which existing fragments
     * are kept.
     */
    fun updateSubNav(newSubNav: List<SubNav>) {
        subNavActions = newSubNav
        notifyDataSetChanged()
    }

    override fun getItemCount() = subNavActions.size

    override fun createFragment(position: Int): Fragment = when (val subNav = subNavActions[position]) {
        is WebNav -> SubNavWebviewFragment.newInstance(subNav.url)
        is NativeFragmentNav<*> -> subNav.createFragment()
        else -> throw IllegalArgumentException("${subNav::class.simpleName} has no fragment")
    }

    /**
     * Ids come from each entry's hashCode, so FragmentStateAdapter keeps the fragments whose
     * entries hash the same after an update and drops the rest. Two entries with equal hashes
     * share an id.
     */
    override fun getItemId(position: Int): Long = subNavActions[position].hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean = subNavActions.any { it.hashCode().toLong() == itemId }
}
