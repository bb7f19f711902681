/*
 * Packages three androidx transitions into one reusable set, configured entirely in the
 * constructor.
 */
package com.landeto.poskit.device.tools

import androidx.transition.ChangeBounds
import androidx.transition.ChangeImageTransform
import androidx.transition.ChangeTransform
import androidx.transition.TransitionSet

/**
 * Runs bounds, transform and image changes together.
 */
internal class DetailsTransition : TransitionSet() {
    init {
        // All three start at once, not one after another.
        ordering = ORDERING_TOGETHER
        addTransition(ChangeBounds())
            .addTransition(ChangeTransform())
            .addTransition(ChangeImageTransform())
    }
}
