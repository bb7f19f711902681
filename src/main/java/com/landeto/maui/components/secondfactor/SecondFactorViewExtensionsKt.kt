/*
 * Data binding adapters let layout XML set a SecondFactorView's texts, its code label and its
 * resend link's visibility by finding each child by id. Each adapter writes straight to the child,
 * so the state setters and refreshUI are not involved.
 */
@file:JvmName("SecondFactorViewExtensionsKt")

package com.landeto.maui.components.secondfactor

import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.landeto.gdkitx.android.setDebounceClickListener
import com.landeto.maui.Button
import com.landeto.maui.PasswordEntry
import com.landeto.maui.R

@BindingAdapter("title")
fun setTitle(view: SecondFactorView, title: String) {
    view.findViewById<TextView>(R.id.title).text = title
}

@BindingAdapter("description")
fun setDescription(view: SecondFactorView, description: String) {
    view.findViewById<TextView>(R.id.description).text = description
}

@BindingAdapter("resendCodeText")
fun setResendCodeText(view: SecondFactorView, resendCode: String) {
    view.findViewById<TextView>(R.id.resend_code).text = resendCode
}

@BindingAdapter("resendCodeVisibility")
fun setResendCodeVisibility(view: SecondFactorView, visibility: Int) {
    view.findViewById<TextView>(R.id.resend_code).visibility = visibility
}

@BindingAdapter("codeSentText")
fun setCodeSentText(view: SecondFactorView, codeSent: String) {
    view.findViewById<TextView>(R.id.code_sent).text = codeSent
}

@BindingAdapter("codeLabel")
fun setCodeLabel(view: SecondFactorView, label: String) {
    view.findViewById<PasswordEntry>(R.id.code).label = label
}

/**
 * This listener passes the whole SecondFactorView to the handler, not the button, and it does not
 * touch the view's state or its reply callback.
 */
@BindingAdapter("onVerifyCodeButtonTap")
fun onVerifyButtonTap(view: SecondFactorView, handler: View.OnClickListener) {
    setDebounceClickListener(view.findViewById<Button>(R.id.verify_code_button)) {
        handler.onClick(view)
    }
}
