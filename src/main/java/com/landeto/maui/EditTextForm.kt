/*
 * EditText that uses the Maui_EditText_Form style resource when defStyleAttr is 0 or resolves to
 * no style.
 */
package com.landeto.maui

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText

open class EditTextForm @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.Maui_EditText_Form
) : EditText(context, attrs, defStyleAttr, defStyleRes)
