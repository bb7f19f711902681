package com.landeto.poskit.common.ui

import android.view.View
import android.view.animation.AnimationUtils
import com.landeto.poskit.R

/**
 * Convenience function to quickly rotate the view clockwise.
 */
fun View.rotateClockwise() = startAnimation(
    AnimationUtils.loadAnimation(
        context,
        R.anim.rotate_clockwise
    )
)
