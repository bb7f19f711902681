/*
 * Form-styled text field whose input type is email-address text, which suits keyboards with email
 * keys.
 */
package com.landeto.maui

import android.content.Context
import android.text.InputType
import android.util.AttributeSet

class EditTextEmail @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : EditTextForm(context, attrs, defStyle) {

    init {
        this.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    }
}
