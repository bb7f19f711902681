/*
 * Read-only extension properties give outside code the view's child widgets by id. Every read
 * repeats the findViewById lookup, the same way the private getters in SecondFactorView do.
 */
@file:JvmName("SecondFactorViewKt")

package com.landeto.maui.components.secondfactor

import android.widget.TextView
import com.landeto.maui.Button
import com.landeto.maui.PasswordEntry
import com.landeto.maui.R

// Elements not otherwise surfaced for external consumption
val SecondFactorView.exported_title
    get() = findViewById<TextView>(R.id.title)
val SecondFactorView.exported_description
    get() = findViewById<TextView>(R.id.description)
val SecondFactorView.exported_resend_code
    get() = findViewById<TextView>(R.id.resend_code)
val SecondFactorView.exported_code
    get() = findViewById<PasswordEntry>(R.id.code)
val SecondFactorView.exported_verify_code_button
    get() = findViewById<Button>(R.id.verify_code_button)
