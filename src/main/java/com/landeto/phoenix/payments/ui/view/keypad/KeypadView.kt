/*
 * Shows twelve keypad buttons from a fixed list through an inner adapter: the digits 1 to 9, an
 * add button, 0 and a remove button. Digit and remove taps go to inputListener, and add taps go to
 * addClickListener. If the matching listener is not set, the tap is dropped. Setting either
 * visibility flag first starts a fade on the add and remove buttons, then tells the adapter to
 * rebuild its views, which read the flags again when they are inflated.
 */
package com.landeto.phoenix.payments.ui.view.keypad

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.transition.TransitionManager
import com.fentarex.phoenix.payments.R
import com.google.android.material.transition.MaterialFade

class KeypadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : GridView(context, attrs, defStyleAttr, defStyleRes) {

    var inputListener: OnInputListener? = null
    var addClickListener: AddClickListener? = null
    var addButtonVisible: Boolean = true
        set(value) {
            field = value
            animateButtonsVisibility()
            notifyDataChanged()
        }
    var removeButtonVisible: Boolean = true
        set(value) {
            field = value
            animateButtonsVisibility()
            notifyDataChanged()
        }
    /**
     * Has no custom setter, so a change shows only when the adapter next rebuilds its views, for
     * example after a visibility flag is set.
     */
    var addButtonEnabled: Boolean = true

    /**
     * List order fixes the grid positions: index 9 is the add button and index 11 is the remove
     * button.
     */
    private val buttons: List<Button> = listOf(
        Button.CharButton('1'),
        Button.CharButton('2'),
        Button.CharButton('3'),
        Button.CharButton('4'),
        Button.CharButton('5'),
        Button.CharButton('6'),
        Button.CharButton('7'),
        Button.CharButton('8'),
        Button.CharButton('9'),
        Button.AddButton,
        Button.CharButton('0'),
        Button.RemoveButton
    )

    init {
        adapter = ButtonsAdapter()
        // Lets the buttons draw into the padding area set below.
        clipToPadding = false
        // Makes transitions treat the whole grid as one group.
        isTransitionGroup = true

        val padding = resources.getDimensionPixelSize(R.dimen.view_keypad_buttons_padding)
        setPadding(padding, padding, padding, padding)
    }

    private fun append(c: Char) {
        inputListener?.onDigitButtonTapped(c)
    }

    private fun removeLastChar() {
        inputListener?.onRemoveButtonTapped()
    }

    private fun animateButtonsVisibility() {
        val duration = resources.getInteger(android.R.integer.config_shortAnimTime)
        val fade = MaterialFade().apply {
            setDuration((duration).toLong())
            addTarget(R.id.keypad_add_button)
            addTarget(R.id.keypad_remove_button)
        }
        // Captures the current layout before the setter asks the adapter to rebuild, so the fade
        // runs between the old and new visibility; calling it after the change would leave nothing
        // to animate.
        TransitionManager.beginDelayedTransition(this, fade)
    }

    /**
     * Relies on the adapter still being the ButtonsAdapter set in init.
     */
    private fun notifyDataChanged() {
        (adapter as ButtonsAdapter).notifyDataSetChanged()
    }

    /**
     * CharButton carries its digit, while add and remove are singletons, which keeps the when in
     * getView exhaustive.
     */
    private sealed class Button {
        data class CharButton(val char: Char) : Button()
        object AddButton : Button()
        object RemoveButton : Button()
    }

    private inner class ButtonsAdapter : BaseAdapter() {
        override fun getCount(): Int = buttons.size
        override fun getItem(position: Int): Any = buttons[position]
        override fun getItemId(position: Int): Long = position.toLong()

        /**
         * Ignores convertView and inflates a fresh view on every call, so each view picks up the
         * current flags.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            return when (val button = getItem(position) as Button) {
                is Button.CharButton -> {
                    // The digit layout's root must be a TextView, because the inflated view is
                    // cast to one to show the character.
                    LayoutInflater.from(context)
                        .inflate(R.layout.view_keypad_button, parent, false)
                        .apply {
                            (this as TextView).text = button.char.toString()
                            setOnClickListener { append(button.char) }
                        }
                }
                Button.AddButton -> {
                    LayoutInflater.from(context)
                        .inflate(R.layout.view_keypad_add_button, parent, false)
                        .apply {
                            visibility = if (addButtonVisible) View.VISIBLE else View.GONE
                            isEnabled = addButtonEnabled

                            val unwrappedDrawable = background
                            // The background is wrapped so DrawableCompat can tint it, and
                            // addButtonEnabled picks the enabled or disabled color.
                            val wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable)
                            if (addButtonEnabled) {
                                DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(context,
                                    R.color.bg_keypad_add
                                ))
                            } else {
                                DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(context,
                                    R.color.bg_keypad_add_disabled
                                ))
                            }
                            background = wrappedDrawable

                            // The listener is set even when the button is disabled, but a disabled
                            // view does not deliver the click.
                            setOnClickListener { addClickListener?.onAddClicked() }
                        }
                }
                Button.RemoveButton -> {
                    LayoutInflater.from(context)
                        .inflate(R.layout.view_keypad_remove_button, parent, false)
                        .apply {
                            visibility = if (removeButtonVisible) View.VISIBLE else View.GONE
                            setOnClickListener { removeLastChar() }
                        }
                }
            }
        }
    }

    interface AddClickListener {
        fun onAddClicked()
    }

    interface OnInputListener {
        fun onDigitButtonTapped(char: Char)
        fun onRemoveButtonTapped()
    }
}
