package com.landeto.maui.components.bottomsheets

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import com.landeto.maui.R
import com.landeto.maui.utils.ConfigureBottomSheetBackground
import com.landeto.maui.utils.setTextOrGone
import com.landeto.maui.viewPropertyDelegate
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet [Fragment] to show a grid of buttons (up to three columns). Provide the optional buttons and they will
 * automatically be added to the grid. This dialog adds the buttons as children to this view. Each button requires a
 * non-negative ID, or a new one will be generated to give uniqueness.
 */
open class ButtonGridBottomSheetFragment(
    /**
     * The maximum height of the sheet, as a fraction, used when configuring the sheet background.
     */
    private var maxHeightPercent: Double = 0.9
) : BottomSheetDialogFragment() {

    /**
     * The title for this sheet.
     */
    var title: CharSequence? by viewPropertyDelegate(R.id.title, TextView::getText, TextView::setTextOrGone)

    /**
     * The buttons for this sheet to include as items on the grid.
     * [buttons] automatically sets the list of buttons in a grid for you.
     */
    var buttons: List<View> = emptyList()
        set(value) {
            field = value
            // Calls requireView(), so assigning buttons before onCreateView has returned a view
            // throws IllegalStateException.
            layoutItems(value)
        }

    override fun getTheme(): Int {
        return R.style.Theme_BottomSheetDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.maui_fragment_button_grid_bottom_sheet, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            ConfigureBottomSheetBackground().bottomSheetBackgroundView(dialog, maxHeightPercent)
        }
        return dialog
    }

    private fun layoutItems(buttons: List<View>) {
        // Per-row wrap: 4 buttons give two rows of 2 rather than 3 and 1; 2 buttons give one row
        // of 2; 5 or more wrap every 3.
        val flow = requireView().findViewById<Flow>(R.id.item_flow)
        // Put two items in the same row if there is four.
        flow.setMaxElementsWrap(if (buttons.size == 4) 2 else minOf(buttons.size, MAX_BUTTONS_PER_ROW))
        val layout = requireView().findViewById<ConstraintLayout>(R.id.items)
        // Remove all potential old stuff.
        layout.removeAllViews()
        // removeAllViews also detached the Flow helper, so it is added back before buttons are
        // referenced.
        layout.addView(flow)
        buttons.forEach {
            // Replaces any existing layout params so each button wraps its content inside the
            // ConstraintLayout.
            it.layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Negative ids, including View.NO_ID, cannot be referenced by the Flow, so a fresh
            // unique id is assigned.
            if (it.id < 0) {
                it.id = View.generateViewId()
            }
            layout.addView(it)
            flow.addView(it)
        }
    }

    companion object {
        const val MAX_BUTTONS_PER_ROW = 3
    }
}
