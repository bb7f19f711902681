/*
 * Carries out bottom sheet navigation on the child fragment manager of the fragment that target
 * returns. Starting and popping are skipped with a warning log once that manager has saved its
 * state, because transactions run at that point would throw. The resize animation starts a delayed
 * bounds transition on the sheet's parent, so it only covers layout changes that happen after it
 * is called.
 */
package com.landeto.poskit.common.ui.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager

import com.landeto.gdkitx.logger.GdprCompliantLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

internal class BottomSheetNavigatorImpl(
    private val target: () -> BottomSheetDialogFragment,
    private val logger: Logger
) : BottomSheetNavigator {

    /**
     * This is read through target on every access instead of being cached.
     */
    private val childFragmentManager: FragmentManager
        get() = target().childFragmentManager

    override fun startFragment(
        containerId: Int,
        fragmentClass: Class<out Fragment>,
        view: View?,
        bundle: Bundle,
        addToBackStack: Boolean
    ) {

        if (childFragmentManager.isStateSaved) {
            logger.log(
                GdprCompliantLogMessage(
                    LogLevel.WARNING,
                    "Start fragment can't be processed because fragment manager state has already been saved"
                )
            )
            return
        }

        // The class name is used as both the fragment tag and the back stack name. Reordering is
        // allowed so the manager can optimise operations and shared element transitions.
        val fragmentTransaction = childFragmentManager
            .beginTransaction()
            .setReorderingAllowed(true)
            .replace(
                containerId,
                fragmentClass,
                bundle,
                fragmentClass.name
            )

        // Only a card reader image inside the passed view is shared. Without a view, or without
        // that child, the swap runs with no shared element.
        view?.findViewById<View>(R.id.cardReaderImage)?.let { sharedView ->
            fragmentTransaction.addSharedElement(sharedView, "anim_image")
        }

        if (addToBackStack) {
            fragmentTransaction.addToBackStack(fragmentClass.name)
        }

        fragmentTransaction.commit()
    }

    override fun popFragment() {
        if (childFragmentManager.isStateSaved) {
            logger.log(
                GdprCompliantLogMessage(
                    LogLevel.WARNING,
                    "Pop fragment can't be processed because fragment manager state has already been saved"
                )
            )
            return
        }
        childFragmentManager.popBackStack()
    }

    override fun postFragmentChangesAnimation() {
        val sheet = target().dialog?.findViewById<View>(R.id.design_bottom_sheet) as? ViewGroup
        if (sheet != null) {
            val transition: Transition = ChangeBounds()
            transition.addTarget(sheet)
            transition.interpolator = FastOutSlowInInterpolator()
            // Starting on the parent captures the sheet's own bounds before the next layout pass,
            // so the resize eases in. If there is no dialog or sheet, nothing is animated.
            TransitionManager.beginDelayedTransition(sheet.parent as ViewGroup, transition)
        }
    }
}
