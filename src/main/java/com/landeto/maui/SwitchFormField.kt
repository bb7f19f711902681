package com.landeto.maui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat

/**
 * A label with an on/off switch (id switchItem) at its end.
 */
class SwitchFormField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val switch = SwitchCompat(context).apply { id = R.id.switchItem }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val labelView = TextView(context, null, 0, R.style.Maui_FormEntry_Label)
        context.obtainStyledAttributes(attrs, R.styleable.FormEntry).apply {
            labelView.text = getString(R.styleable.FormEntry_label)
            recycle()
        }
        addView(labelView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(switch)
    }

    /** [listener] gets the new position each time the switch is flipped. */
    fun setOnSwitchFlipped(listener: (Boolean) -> Unit) {
        switch.setOnCheckedChangeListener { _, isChecked -> listener(isChecked) }
    }
}
