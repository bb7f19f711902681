/*
 * EditText that uses the Maui_EditText_Open style resource when defStyleAttr is 0 or resolves to
 * no style.
 */
package com.landeto.maui

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText

class EditTextOpen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.Maui_EditText_Open
) : EditText(context, attrs, defStyleAttr, defStyleRes)
