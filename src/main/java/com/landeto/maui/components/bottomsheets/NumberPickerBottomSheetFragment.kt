/*
 * Shows a bottom sheet dialog with a title, a number picker and cancel and confirm buttons, all
 * from one inflated layout. The title text and the picker's bounds and value are properties that
 * read and write those views through viewPropertyDelegate. Each time the dialog is shown, its
 * background is configured using maxHeightPercent.
 */
package com.landeto.maui.components.bottomsheets

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import com.landeto.maui.Button
import com.landeto.maui.R
import com.landeto.maui.utils.ConfigureBottomSheetBackground
import com.landeto.maui.utils.setTextOrGone
import com.landeto.maui.viewDelegate
import com.landeto.maui.viewPropertyDelegate
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class NumberPickerBottomSheetFragment<T : Any>(
    private var maxHeightPercent: Double = 0.9
) : BottomSheetDialogFragment() {

    override fun getTheme(): Int {
        return R.style.Theme_BottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.maui_fragment_number_picker_bottom_sheet, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Setup runs on every show, reading maxHeightPercent as it is then.
        dialog.setOnShowListener {
            val bottomSheetBackground = ConfigureBottomSheetBackground()
            bottomSheetBackground.bottomSheetBackgroundView(dialog, maxHeightPercent)
        }
        return dialog
    }

    var title by viewPropertyDelegate<TextView, CharSequence?>(
        R.id.title, TextView::getText, TextView::setTextOrGone
    )

    /**
     * NumberPicker throws on a negative bound.
     */
    var maxValue by viewPropertyDelegate<NumberPicker, Int>(
        R.id.picker, NumberPicker::getMaxValue, NumberPicker::setMaxValue
    )

    var minValue by viewPropertyDelegate<NumberPicker, Int>(
        R.id.picker, NumberPicker::getMinValue, NumberPicker::setMinValue
    )

    /**
     * No click handling is attached here.
     */
    val cancelButton by viewDelegate<Button>(R.id.cancel_button)
    val confirmButton by viewDelegate<Button>(R.id.confirm_button)

    /**
     * Set minValue and maxValue first, because NumberPicker moves a value outside its current
     * range back inside it instead of storing it as given.
     */
    var selectedValue by viewPropertyDelegate<NumberPicker, Int>(
        R.id.picker, NumberPicker::getValue, NumberPicker::setValue
    )

}
