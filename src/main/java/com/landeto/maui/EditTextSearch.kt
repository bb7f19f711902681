/*
 * Sets single-line text input with the search keyboard action, and calls the optional clear-search
 * listener whenever a change leaves the field empty after it held text.
 */
package com.landeto.maui

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo

/**
 * A one-line search field whose keyboard action is search; clearing its text tells the clear-search listener.
 */
class EditTextSearch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : EditTextForm(context, attrs, defStyleAttr) {

    init {
        inputType = InputType.TYPE_CLASS_TEXT
        imeOptions = EditorInfo.IME_ACTION_SEARCH
        isSingleLine = true
    }

    private var onClearSearch: (() -> Unit)? = null

    fun setOnClearSearchListener(listener: () -> Unit) {
        onClearSearch = listener
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Deleting the last character gives lengthBefore 1 and empty text, so the listener fires;
        // typing into an empty field has lengthBefore 0, so it does not.
        if (lengthBefore > 0 && text.isNullOrEmpty()) onClearSearch?.invoke()
    }
}
