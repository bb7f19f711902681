package com.landeto.maui.components.signin

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.landeto.maui.R

/**
 * The sign-in form: username and password fields, the sign-in button and the forgot links below
 * it. The host reads and wires the children by id (username, password, sign_in_button,
 * forgot_links).
 */
class SignInUsernamePasswordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        inflate(context, R.layout.maui_view_sign_in_username_password, this)
    }
}
