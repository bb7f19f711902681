package com.landeto.polaris.ui.reusable.topsheet

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import androidx.transition.TransitionManager

/** A dialog whose content hangs from the top of the window, full width. */
class TopSheetDialog(context: Context) : AppCompatDialog(context) {

    /** Set once content is given. */
    var behavior: Behavior? = null
        private set

    init {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.TOP)
        behavior = Behavior(view)
    }

    /** Sizes the sheet: it shows at most the peek height of its content. */
    class Behavior(private val sheet: View) {
        fun setPeekHeight(peekHeight: Int, animate: Boolean) {
            if (animate) (sheet.parent as? ViewGroup)?.let { TransitionManager.beginDelayedTransition(it) }
            val params = sheet.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, peekHeight)
            params.height = peekHeight
            sheet.layoutParams = params
        }
    }
}
