package com.landeto.maui.utils

import android.app.Dialog
import android.graphics.Color
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Lets the sheet's own rounded background show, caps the sheet at a fraction of the screen height
 * and opens it fully.
 */
class ConfigureBottomSheetBackground {
    fun bottomSheetBackgroundView(dialog: Dialog, maxHeightPercent: Double) {
        val sheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        sheet.setBackgroundColor(Color.TRANSPARENT)
        val maxHeight = (sheet.resources.displayMetrics.heightPixels * maxHeightPercent).toInt()
        if (sheet.height > maxHeight) {
            sheet.layoutParams = sheet.layoutParams.apply { height = maxHeight }
        }
        BottomSheetBehavior.from(sheet).apply {
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
