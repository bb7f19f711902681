/*
 * Gives start and repeat empty bodies, so subclasses need only implement onAnimationEnd.
 */
package com.landeto.poskit.util

import android.view.animation.Animation

abstract class SimpleAnimationListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
        // nothing
    }

    override fun onAnimationRepeat(animation: Animation?) {
        // nothing
    }
}
