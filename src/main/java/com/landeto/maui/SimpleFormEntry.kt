/*
 * A lighter form field than FormEntry: a label and an EditTextForm stacked vertically, with no
 * error view and no text-change forwarding; text is read-only here and is written through setText.
 */
package com.landeto.maui

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A label above a text field.
 */
class SimpleFormEntry @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val labelView = TextView(context, null, 0, R.style.Maui_FormEntry_Label)
    val editText: EditText = EditTextForm(context)

    var label: CharSequence?
        get() = labelView.text
        set(value) {
            // The label is set directly, so a null or empty label leaves an empty label view in
            // the layout.
            labelView.text = value
        }

    val text: String
        get() = editText.text.toString()

    init {
        orientation = VERTICAL
        addView(labelView)
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        context.obtainStyledAttributes(attrs, R.styleable.FormEntry).apply {
            label = getString(R.styleable.FormEntry_label)
            recycle()
        }
    }

    fun setText(text: String) {
        editText.setText(text)
    }
}
