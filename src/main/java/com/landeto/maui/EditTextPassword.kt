/*
 * Toggles between hidden and visible password input when a touch ends on the end drawable, then
 * tells the optional listener the new state.
 */
package com.landeto.maui

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A password field with an eye at its end: tapping the eye shows or hides the password.
 */
class EditTextPassword @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : EditTextForm(context, attrs, defStyleAttr) {

    private var passwordVisible = false
    private var onPasswordVisibilityChanged: ((Boolean) -> Unit)? = null

    init {
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.maui_ic_password_toggle, 0)
        showPassword(false)
    }

    fun setOnPasswordVisibilityChanged(listener: (Boolean) -> Unit) {
        onPasswordVisibilityChanged = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The eye sits at the end of the field: in a left-to-right layout with width 400 and
        // totalPaddingEnd 60, touches from x 340 hit it; in a right-to-left layout, touches up to
        // x 60 hit it.
        val onEye = if (layoutDirection == View.LAYOUT_DIRECTION_RTL) event.x <= totalPaddingEnd else event.x >= width - totalPaddingEnd
        // Only ACTION_UP toggles and is consumed; other events on the eye still go to the field.
        if (event.action == MotionEvent.ACTION_UP && onEye) {
            showPassword(!passwordVisible)
            onPasswordVisibilityChanged?.invoke(passwordVisible)
            return true
        }
        return super.onTouchEvent(event)
    }

    private fun showPassword(visible: Boolean) {
        passwordVisible = visible
        inputType = InputType.TYPE_CLASS_TEXT or
            if (visible) InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD else InputType.TYPE_TEXT_VARIATION_PASSWORD
        // The eye is dimmed while the password is hidden.
        compoundDrawablesRelative[2]?.mutate()?.alpha = if (visible) 255 else 128
        // The cursor goes to the end of the text after the input type change.
        setSelection(length())
    }
}
