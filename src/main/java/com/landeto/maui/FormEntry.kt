/*
 * Stacks a label, a text field and an error view vertically, and reads the label from the
 * FormEntry styleable attribute. It forwards the field's text changes through one TextWatcher to
 * whichever lambdas are current. Subclasses pass their own EditText through the protected
 * constructor, as PasswordEntry does, while the public constructor uses an EditTextForm.
 */
package com.landeto.maui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.landeto.maui.utils.setTextOrGone

/**
 * A form field: a label above a text field, and an error message below it shown only while set.
 * The listeners set with setOnTextChanged and setAfterTextChanged replace any set before.
 */
open class FormEntry protected constructor(
    context: Context,
    attrs: AttributeSet?,
    val editText: EditText
) : LinearLayout(context, attrs) {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, EditTextForm(context))

    private val labelView = TextView(context, null, 0, R.style.Maui_FormEntry_Label)
    private val errorView = TextView(context, null, 0, R.style.Maui_FormEntry_Error)
    private var onTextChanged: ((CharSequence?, Int, Int, Int) -> Unit)? = null
    private var afterTextChanged: ((Editable?) -> Unit)? = null

    var label: String?
        get() = labelView.text?.toString()
        set(value) = labelView.setTextOrGone(value)

    /**
     * Setting text replaces the field's content, so it also reaches the text-change lambdas.
     */
    var text: String
        get() = editText.text.toString()
        set(value) = editText.setText(value)

    /** Shown under the field while not null. */
    var errorMessage: String? = null
        set(value) {
            field = value
            errorView.setTextOrGone(value)
        }

    init {
        orientation = VERTICAL
        addView(labelView)
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(errorView)
        // A missing label attribute gives a null label; the typed array is recycled once it has
        // been read.
        context.obtainStyledAttributes(attrs, R.styleable.FormEntry).apply {
            label = getString(R.styleable.FormEntry_label)
            recycle()
        }
        // Running the setter with null puts the error view in its unset state from the start.
        errorMessage = null
        // The watcher is registered once, and the set methods only swap the lambdas it calls, so
        // replacing a listener never adds a second watcher.
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onTextChanged?.invoke(s, start, before, count)
            }

            override fun afterTextChanged(s: Editable?) {
                afterTextChanged?.invoke(s)
            }
        })
    }

    fun setOnTextChanged(listener: (CharSequence?, Int, Int, Int) -> Unit) {
        onTextChanged = listener
    }

    fun setAfterTextChanged(listener: (Editable?) -> Unit) {
        afterTextChanged = listener
    }
}
