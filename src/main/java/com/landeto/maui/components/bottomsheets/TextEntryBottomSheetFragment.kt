/*
 * A bottom-sheet dialog fragment that inflates a text-entry layout and exposes its title, message,
 * hint, input field and two buttons as properties tied to view ids. The height limit given to the
 * constructor is written to the saved state and read back in onCreate, and onCreateDialog passes
 * it to the background setup when the dialog is shown.
 */
package com.landeto.maui.components.bottomsheets

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.landeto.maui.Button
import com.landeto.maui.R
import com.landeto.maui.utils.ConfigureBottomSheetBackground
import com.landeto.maui.utils.keepViewAboveKeyboard
import com.landeto.maui.utils.setTextOrGone
import com.landeto.maui.viewDelegate
import com.landeto.maui.viewPropertyDelegate
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * maxHeightPercent is a var only so onCreate can replace the constructor value with the saved one.
 */
open class TextEntryBottomSheetFragment(private var maxHeightPercent: Double = 0.9) :
    BottomSheetDialogFragment() {

    /**
     * Each property reads and writes the view with the given id through the paired getter and
     * setter; title and message go through setTextOrGone.
     */
    var title: CharSequence by viewPropertyDelegate(R.id.title, TextView::getText, TextView::setTextOrGone)
    var message: CharSequence by viewPropertyDelegate(R.id.message, TextView::getText, TextView::setTextOrGone)
    var hint: CharSequence by viewPropertyDelegate(R.id.input, TextView::getHint, TextView::setHint)

    val inputText: EditText by viewDelegate(R.id.input)

    val cancelButton: Button by viewDelegate(R.id.cancel_button)
    val confirmButton: Button by viewDelegate(R.id.confirm_button)

    override fun getTheme(): Int {
        return R.style.Theme_BottomSheetDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null on first creation, so the constructor value stands; if the key is absent, getDouble
        // returns the current value.
        savedInstanceState?.let {
            maxHeightPercent = it.getDouble(STATE_MAX_HEIGHT_PERCENT, maxHeightPercent)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putDouble(STATE_MAX_HEIGHT_PERCENT, maxHeightPercent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.maui_fragment_text_entry_bottom_sheet,
            container, false
        )
        // requireActivity throws if the fragment is not attached to an activity.
        return view.keepViewAboveKeyboard(requireActivity())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The background is set up on each show, using whatever maxHeightPercent holds at that
        // moment.
        dialog.setOnShowListener {
            ConfigureBottomSheetBackground().bottomSheetBackgroundView(dialog, maxHeightPercent)
        }
        return dialog
    }

    private companion object {
        const val STATE_MAX_HEIGHT_PERCENT = "text_entry_bottom_sheet_max_height_percent"
    }
}
