/*
 * Base for pager pages that take over the system back press only while resumed. The callback is
 * added to the activity's dispatcher in onResume and removed in onPause. By default each press
 * goes to SubNavActivity.handleDeferredBackPress.
 */
package com.landeto.polaris.ui.screens.webview.subnav

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.landeto.polaris.ui.reusable.lifecycleActivity

abstract class SubNavFragment : Fragment() {
    abstract fun requestDataRefresh()
    /**
     * Subclasses override this to handle back themselves and can still call
     * deferBackPressToParent.
     */
    protected open fun handleBackBehavior(): Unit? = deferBackPressToParent()

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBackBehavior()
        }
    }

    protected fun deferBackPressToParent(): Unit? =
        (lifecycleActivity as SubNavActivity?)?.handleDeferredBackPress()

    override fun onResume() {
        lifecycleActivity?.onBackPressedDispatcher?.addCallback(backPressedCallback)
        super.onResume()
    }

    override fun onPause() {
        backPressedCallback.remove()
        super.onPause()
    }
}
