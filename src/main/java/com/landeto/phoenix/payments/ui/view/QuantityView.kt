/*
 * A stepper control that holds a non-negative integer counter, clamps it to an inclusive range,
 * and shows it in an editable text field between decrement and increment buttons. Every write to
 * counter is clamped first and then passed to setCounterInternal, which rewrites the text with the
 * text watcher detached and fires onCounterChanged. Typed input flows the other way: the
 * digit-only filter strips other characters, then the watcher parses the text and assigns counter.
 * The IME Done action re-parses the field after hiding the keyboard. Styled attributes are read
 * once in init, and the counter survives view recreation through SavedState.
 */
package com.landeto.phoenix.payments.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.fentarex.phoenix.payments.R
import com.fentarex.phoenix.payments.databinding.ViewQuantityBinding
import kotlin.ranges.IntRange

class QuantityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.quantityViewStyle
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attach set to true makes the layout's children direct children of this view;
     * this initializer must run before init, which uses the binding.
     */
    private val binding = ViewQuantityBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The callback to notify whenever [counter] was changed.
     */
    var onCounterChanged: ((count: Int) -> Unit)? = null

    /**
     * The current (actual) value of the counter
     */
    var counter: Int = 0
        set(value) {
            // Clamping happens before the backing field is written, so counter never holds a value
            // outside quantityRange; with range 0..10, assigning 12 stores 10.
            val validatedValue = updateCounterByRange(value)
            field = validatedValue
            // Runs on every assignment, even when the clamped value equals the old one, so
            // pressing decrement at the lower bound still reports that bound to onCounterChanged.
            setCounterInternal(validatedValue)
        }

    /**
     * Defines the range of allowed values of [counter].
     * Both boundaries are inclusive.
     *
     * Every time this value is changed, [counter] will be adjusted accordingly.
     * For example, if you set the range to 5..10 while [counter] is 3, [counter]
     * will become 5.
     *
     * if you'd like to assign [quantityRange] yourself - please call the function before
     * initializing your [counter].
     */
    var quantityRange: IntRange = 0..Int.MAX_VALUE - 1
        set(value) {
            // Both checks throw before the field is written, so a rejected range leaves the
            // previous range in place.
            if (value.first < 0) {
                throw IllegalArgumentException("Quantity range can't start with negative value")
            }
            if (value.last < value.first) {
                throw IllegalArgumentException("Upper limit should be greater than lower")
            }

            field = value
            // Reassigning through the counter setter re-clamps, rewrites the text and notifies the
            // callback; changing the range to 5..10 while counter is 3 reports 5.
            counter = updateCounterByRange(counter)
        }

    /**
     * setCounterInternal detaches this watcher while it writes text, so the watcher only reacts to
     * edits that come from outside that method.
     */
    private val textChangeListener = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Clearing the field resets counter to the lower bound, and the setter then writes
            // that number back into the field.
            if (s.isNullOrEmpty()) {
                counter = quantityRange.first
                return
            }

            setCounterFromString(s)
            // Refreshes the decrement icon for the newly typed value.
            updateDecrementDrawable()
        }
    }

    init {
        // Styled attributes are read only when attrs are supplied; otherwise the default range and
        // layout values stay. The TypedArray is recycled after it has been read.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.QuantityView)
            updateFromAttributes(typedArray)
            typedArray.recycle()
        }

        // This text is set before the watcher is attached, so it is neither parsed nor reported.
        binding.quantityValue.setText(quantityRange.first.toString())
        // Clicks go through the counter setter, so stepping past either bound is clamped back to
        // it.
        binding.quantityDecrement.setOnClickListener { counter -= 1 }
        binding.quantityIncrement.setOnClickListener { counter += 1 }
        binding.quantityValue.addTextChangedListener(textChangeListener)
        // Each inserted chunk keeps only its digits, and a chunk with no digits becomes empty;
        // pasting "-3a" inserts "3", so the field can never hold a minus sign.
        binding.quantityValue.filters = arrayOf(InputFilter { source, _, _, _, _, _ ->
            source.filter { it.isDigit() }.takeIf { it.isNotBlank() } ?: ""
        })

        // The non-null assertion throws if the context provides no InputMethodManager.
        val inputMethodManager = ContextCompat.getSystemService(context, InputMethodManager::class.java)!!
        // Only the Done action is consumed; returning false for other actions lets default
        // handling run.
        binding.quantityValue.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                textView.clearFocus()
                inputMethodManager.hideSoftInputFromWindow(textView.windowToken, 0)

                // The value is assigned only when the field is empty or holds a number different
                // from counter.
                setCounterFromString(binding.quantityValue.text)

                return@setOnEditorActionListener true
            }
            false
        }
    }

    /**
     * Sets the padding of the buttons.
     */
    fun setButtonsPadding(padding: Int) = updatePaddingInternal(padding)

    /**
     * Sets the horizontal margin of the text view
     */
    fun setValueMarginHorizontal(margin: Int) = updateValueMarginInternal(margin)

    /**
     * Sets the minimum width of the text view using `em`s
     */
    fun setMinEms(minEms: Int) = updateMinEmsInternal(minEms)

    /**
     * Shows [counter] as the value without triggering onCounterChanged callback
     */
    fun setCounterWithoutNofification(counter: Int) = setCounterInternal(
        counter,
        false
    )

    /**
     * Only counter is saved, not quantityRange, so on restore the value is clamped against
     * whatever range the view has at that point.
     */
    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        return SavedState(
            counter = counter,
            superState = superState
        )
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            // Assigning through the setter clamps the restored value and also triggers
            // onCounterChanged.
            counter = state.counter
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * The icon depends only on counter: at 1 the decrement icon is the disabled one, and at 2 it
     * is the enabled one. The increment icon is set the same way in both branches.
     */
    private fun updateDecrementDrawable() {
        if (counter <= 1) {
            binding.quantityIncrement.setImageResource(R.drawable.ic_increment_16dp)
            binding.quantityDecrement.setImageResource(R.drawable.ic_decrement_16dp_disabled)
        } else {
            binding.quantityIncrement.setImageResource(R.drawable.ic_increment_16dp)
            binding.quantityDecrement.setImageResource(R.drawable.ic_decrement_16dp_enabled)
        }
    }

    private fun updateFromAttributes(attributes: TypedArray) {
        // The range is applied first so its setter clamps counter before the rest of the setup. A
        // missing min or max keeps the current bound, and an XML min above max throws from the
        // setter.
        quantityRange = IntRange(
            attributes.getInteger(
                R.styleable.QuantityView_qv_min,
                quantityRange.first
            ),
            attributes.getInteger(
                R.styleable.QuantityView_qv_max,
                quantityRange.last
            )
        )

        val defaultQuantityViewButtonPadding =
            context.resources.getDimensionPixelSize(
                R.dimen.quantity_view_small_button_padding
            )
        val padding = attributes.getDimensionPixelSize(
            R.styleable.QuantityView_qv_buttonPadding,
            defaultQuantityViewButtonPadding
        )
        updatePaddingInternal(padding)

        // A value of -1 means no text appearance was given, so the field keeps the style from its
        // layout.
        val valueTextAppearance =
            attributes.getResourceId(R.styleable.QuantityView_qv_valueTextAppearance, -1)
        if (valueTextAppearance != -1) {
            TextViewCompat.setTextAppearance(
                binding.quantityValue,
                valueTextAppearance
            )
        }

        val defaultQuantityViewValueMargin =
            context.resources.getDimensionPixelSize(
                R.dimen.quantity_view_small_value_margin
            )
        val valueHorizontalMargin = attributes.getDimensionPixelSize(
            R.styleable.QuantityView_qv_valueMarginHorizontal,
            defaultQuantityViewValueMargin
        )
        updateValueMarginInternal(valueHorizontalMargin)

        updateDecrementDrawable()
        setupButtons(attributes)

        // Ems use em units and aren't in our dimens - they shouldn't be getting converted to
        // pixels, thus, it is an integer attribute type
        val minEms = attributes.getInt(
            R.styleable.QuantityView_qv_minEms,
            1
        )
        updateMinEmsInternal(minEms)
    }

    /**
     * Both icon sizes fall back to the same dimension. The layout params are changed in place, and
     * requestLayout at the end applies the new sizes.
     */
    private fun setupButtons(attributes: TypedArray) {
        val decrementSize = attributes.getDimensionPixelSize(
            R.styleable.QuantityView_qv_decrementIconSize,
            context.resources.getDimensionPixelSize(R.dimen.quantity_view_icons_size_big)
        )

        binding.quantityDecrement.layoutParams.width = decrementSize
        binding.quantityDecrement.layoutParams.height = decrementSize

        val incrementSize = attributes.getDimensionPixelSize(
            R.styleable.QuantityView_qv_incrementIconSize,
            context.resources.getDimensionPixelSize(R.dimen.quantity_view_icons_size_big)
        )

        binding.quantityIncrement.layoutParams.width = incrementSize
        binding.quantityIncrement.layoutParams.height = incrementSize

        val buttonCornerRadius = attributes.getDimensionPixelSize(
            R.styleable.QuantityView_qv_buttonCornerRadius,
            context.resources.getDimensionPixelSize(
                R.dimen.quantity_view_big_corner_size
            )
        )
        // Each button gets its own drawable instance, so each keeps its own bounds and callback.
        val buttonShape: Drawable = getRoundedShape(buttonCornerRadius)
        binding.quantityIncrement.background = buttonShape
        binding.quantityDecrement.background = getRoundedShape(buttonCornerRadius)

        invalidate()
        requestLayout()
    }

    private fun getRoundedShape(
        cornerRadius: Int
    ): GradientDrawable {
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        shape.setColor(ColorStateList.valueOf(Color.TRANSPARENT))
        // The int width passed to setStroke is in raw pixels, so the outline is two pixels wide on
        // every screen density.
        shape.setStroke(
            2,
            ColorStateList.valueOf(
                this.context.getColor(
                    R.color.maui_content_button_secondary_disabled
                )
            )
        )
        // The corner radius is used in pixels, converted to a float.
        shape.cornerRadius = cornerRadius.toFloat()

        return shape
    }

    /**
     * The same padding is applied to all four sides of both buttons.
     */
    private fun updatePaddingInternal(padding: Int) {
        binding.quantityDecrement.setPadding(padding, padding, padding, padding)
        binding.quantityIncrement.setPadding(padding, padding, padding, padding)
        invalidate()
        requestLayout()
    }

    private fun updateValueMarginInternal(margin: Int) {
        (binding.quantityValue.layoutParams as? MarginLayoutParams)?.run {
            marginStart = margin
            marginEnd = margin
            binding.quantityValue.layoutParams = this
        }
        invalidate()
        requestLayout()
    }

    private fun updateMinEmsInternal(minEms: Int) {
        binding.quantityValue.minEms = minEms
    }

    private fun setCounterInternal(counter: Int, notifyListener: Boolean = true) {
        // Detaching the watcher keeps the setText below from re-entering onTextChanged and looping
        // back into the counter setter.
        binding.quantityValue.removeTextChangedListener(textChangeListener)

        val newText = counter.toString()
        // The text is replaced only when it differs, so typing "12" is not rewritten mid-edit.
        // Typing 999 with a max of 50 replaces the text with "50" and moves the cursor to the end.
        if (newText != binding.quantityValue.text.toString()) {
            binding.quantityValue.setText(newText)
            binding.quantityValue.setSelection((newText.length).coerceAtLeast(0))
        }

        // The callback fires whether or not the text changed.
        if (notifyListener) {
            onCounterChanged?.invoke(counter)
        }
        binding.quantityValue.addTextChangedListener(textChangeListener)
    }

    private fun updateCounterByRange(counter: Int): Int {
        // The range setter guarantees first <= last, so checking the upper bound first gives the
        // same result as checking the lower bound first.
        return when {
            counter > quantityRange.last -> {
                quantityRange.last
            }
            counter < quantityRange.first -> {
                quantityRange.first
            }
            else -> counter
        }
    }

    private fun setCounterFromString(text: CharSequence?) {
        // Text that does not parse, including digit strings too large for Int, becomes 0; the
        // setter then raises it to quantityRange.first.
        val newValue = text.toString().toIntOrNull() ?: 0
        if (text.isNullOrEmpty() || counter != newValue) {
            counter = newValue
        }
    }

    /**
     * The superclass state is stored as a field next to counter instead of through a base
     * saved-state class.
     */
    data class SavedState(
        var counter: Int = 0,
        val superState: Parcelable?
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * The write order, counter then superState, must match the read order in createFromParcel.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(counter)
            out.writeParcelable(superState, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> =
                object : Parcelable.Creator<SavedState> {
                    override fun createFromParcel(parcel: Parcel): SavedState {
                        val count = parcel.readInt()
                        // The class loader is passed so the nested superclass state can be
                        // unmarshalled.
                        val superState = parcel.readParcelable<Parcelable>(SavedState::class.java.classLoader)
                        return SavedState(count, superState)
                    }

                    override fun newArray(size: Int): Array<SavedState?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }
}
