/*
 * Animates a view's background between two solid colors during a scene change. The start capture
 * stores a copy of a ColorDrawable, so later changes to the view's background do not alter the
 * recorded color; the end capture stores the drawable itself. createAnimator interpolates the two
 * colors with ArgbEvaluator and writes each frame with setBackgroundColor. Any other drawable
 * type, a missing background or two equal colors produce no animator.
 */
package com.landeto.polaris.ui.reusable

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.transition.Transition
import androidx.transition.TransitionValues
import android.view.ViewGroup

class BackgroundColorTransition : Transition() {

    companion object {
        /**
         * Both captures store the background under this key in TransitionValues.values.
         */
        private const val PROPNAME_BACKGROUNDCOLOR =
            "com.landeto.polaris.ui.reusable:color_transition:backgroundcolor"
    }

    override fun captureStartValues(transitionValues: TransitionValues) {
        transitionValues.values[PROPNAME_BACKGROUNDCOLOR] = transitionValues.view.background
            ?.let { if (it is ColorDrawable) ColorDrawable(it.color) else it }
    }

    override fun captureEndValues(transitionValues: TransitionValues) {
        transitionValues.values[PROPNAME_BACKGROUNDCOLOR] = transitionValues.view.background
    }

    override fun createAnimator(
        sceneRoot: ViewGroup,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator? {
        if (startValues == null || endValues == null)
            return null

        val view = endValues.view
        val startBG = startValues.values[PROPNAME_BACKGROUNDCOLOR] as Drawable?
        val endBG = endValues.values[PROPNAME_BACKGROUNDCOLOR] as Drawable?

        return when {
            // The is-checks also smart-cast both values to ColorDrawable so that .color can be
            // read below. A null background fails them as well.
            startBG !is ColorDrawable || endBG !is ColorDrawable -> null
            startBG.color == endBG.color -> null
            else -> {
                // ArgbEvaluator blends each channel separately, so halfway from 0xFF000000 to
                // 0xFFFFFFFF gives about 0xFF7F7F7F.
                ValueAnimator.ofObject(ArgbEvaluator(), startBG.color, endBG.color)?.apply {
                    addUpdateListener { animation ->
                        animation.animatedValue?.let {
                            view.setBackgroundColor(it as Int)
                        }
                    }
                }
            }
        }
    }
}
