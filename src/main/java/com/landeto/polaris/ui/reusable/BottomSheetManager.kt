package com.landeto.polaris.ui.reusable

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Shows a fragment (such as a bottom sheet) through the fragment manager.
 *
 * The configure block passed to [show] is run every time the fragment's view is created,
 * e.g. after a screen rotation, until the fragment is destroyed.
 */
class BottomSheetManager(private val fragmentManager: FragmentManager) {

    /**
     * Keyed by fragment instance, so only the exact instance passed to show is configured.
     * Instances the manager recreates are not in the map.
     */
    private val fragmentMap = mutableMapOf<Fragment, TypedHolder<out Fragment>>()

    init {
        // False means fragments in child managers are not observed.
        fragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentViewCreated(fm: FragmentManager, fragment: Fragment, v: View, savedInstanceState: Bundle?) {
                    fragmentMap[fragment]?.invoke()
                }
                override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                    // Dropping the entry here releases the fragment and its block once it is
                    // destroyed.
                    fragmentMap.remove(f)
                }
            }, false)
    }

    fun <T: Fragment> show(fragment: T, configureBlock: T.() -> Unit) {
        // The entry is stored before the commit so it is present when the view is first created.
        fragmentMap[fragment] = TypedHolder(fragment = fragment, configureBlock = configureBlock)
        fragmentManager.beginTransaction()
            .add(fragment, fragment::class.java.simpleName)
            .commit()
    }

    /**
     * Keeps each fragment paired with a block of its own type, so the block can be invoked even
     * though the map holds `out Fragment`.
     */
    class TypedHolder<T: Fragment>(val fragment: T, val configureBlock: T.() -> Unit) {
        fun invoke() {
            configureBlock.invoke(fragment)
        }
    }
}
