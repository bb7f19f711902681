/*
 * Inflates a layout holding a body text view and a button into this LinearLayout, fills both from
 * XML attributes, and forwards button clicks to onButtonTapped. A child whose attribute is absent
 * is hidden.
 */
package com.landeto.maui

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.landeto.gdkitx.android.setDebounceClickListener

open class ButtonFormField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Read on every click, so assigning it again replaces the handler; when it is null, clicks do
     * nothing.
     */
    var onButtonTapped: ((View) -> Unit)? = null
        set(_onButtonTapped) {
            field = _onButtonTapped
        }

    init {
        inflate(context, R.layout.maui_button_form_field, this)
        // Attributes are read once at construction, and the TypedArray is recycled right after
        // use.
        context.obtainStyledAttributes(attrs, R.styleable.ButtonFormField).apply {
            updateProperties(this)
            recycle()
        }

        findViewById<android.widget.Button>(R.id.button).setDebounceClickListener {
            onButtonTapped?.invoke(it)
        }
    }

    private fun updateProperties(attributes: TypedArray) {
        attributes.apply {
            val body = getString(R.styleable.ButtonFormField_body)
            val buttonText = getString(R.styleable.ButtonFormField_buttonText)

            findViewById<TextView>(R.id.body).text = body
            // An absent attribute sets GONE, which removes the view from layout instead of leaving
            // blank space.
            findViewById<TextView>(R.id.body).visibility = if (body == null) View.GONE else View.VISIBLE
            findViewById<android.widget.Button>(R.id.button).text = buttonText
            findViewById<android.widget.Button>(R.id.button).visibility = if (buttonText == null) View.GONE else View.VISIBLE
        }
    }
}
