package com.landeto.maui

import android.content.Context
import android.util.AttributeSet

/**
 * A [FormEntry] whose field is an [EditTextPassword].
 */
class PasswordEntry @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FormEntry(context, attrs, EditTextPassword(context))
