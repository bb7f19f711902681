package com.landeto.maui.components.bottomsheets

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.landeto.maui.Button
import com.landeto.maui.R
import com.landeto.maui.utils.ConfigureBottomSheetBackground
import com.landeto.maui.utils.setTextOrGone
import com.landeto.maui.viewDelegate
import com.landeto.maui.viewPropertyDelegate
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A confirmation bottom sheet [Fragment].
 */
open class ConfirmationBottomSheetFragment(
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
     * The message for this sheet.
     */
    var message: CharSequence? by viewPropertyDelegate(R.id.message, TextView::getText, TextView::setTextOrGone)

    /**
     * The cancel button. 
     */
    val cancelButton by viewDelegate<Button>(R.id.cancel_button)

    /**
     * The confirmation button.
     */
    val confirmButton by viewDelegate<Button>(R.id.confirm_button)

    /**
     * BottomSheetDialogFragment builds its dialog with this theme.
     */
    override fun getTheme(): Int {
        return R.style.Theme_BottomSheetDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The dialog attaches this view itself, so it is not attached to container here.
        return inflater.inflate(R.layout.maui_fragment_confirmation_bottom_sheet, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Runs on every show, reading maxHeightPercent at that moment rather than when the dialog
        // was created.
        dialog.setOnShowListener {
            ConfigureBottomSheetBackground().bottomSheetBackgroundView(dialog, maxHeightPercent)
        }
        return dialog
    }
}
