/*
 * Expose the form field's inner button and body views, looked up by id on each access.
 */
package com.landeto.maui

import android.widget.TextView

val ButtonFormField.exported_button: android.widget.Button
    get() = findViewById(R.id.button)

val ButtonFormField.exported_body: TextView
    get() = findViewById(R.id.body)
