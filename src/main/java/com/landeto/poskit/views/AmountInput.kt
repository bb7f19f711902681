/*
 * An amount field where typed digits fill the amount from the right, in the currency's smallest
 * unit, and the text is redrawn as a grouped two-decimal number behind an optional currency
 * prefix. AmountInputFilter looks at each edit before it lands and reports, through callbacks,
 * where the cursor sits and whether a separator was deleted. The text watcher then reformats the
 * text, sends the amount to the listener and puts the cursor back at the same distance from the
 * end.
 */
package com.landeto.poskit.views

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat

class AmountInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Shared with the filter, so the separators it compares against are the ones this format
     * writes.
     */
    private val numberFormat: DecimalFormat

    var currentAmount: BigDecimal = BigDecimal.ZERO
        private set

    var previousAmount: BigDecimal = BigDecimal.ZERO
        private set

    /**
     * Reassigning text after the filter has the new prefix makes the watcher reformat with it at
     * once.
     */
    var currencySymbol: String? = null
        set(value) {
            field = value
            filter.currency = value
            text = text
        }

    var onAmountChangeListener: OnAmountChangedListener? = null

    /**
     * Characters between the cursor and the end of the text, as last reported by the filter;
     * reformatting can add or drop grouping separators ahead of the cursor, so the position is
     * kept relative to the end.
     */
    private var endOffset: Int = 0
    /**
     * Last accepted formatted amount without prefix, shown again when a new value is too long.
     */
    private var previousAmountString: String = "" // default value

    /**
     * Set by the filter when a separator is deleted; beforeTextChanged then removes it together
     * with the character before it.
     */
    private var isSeparatorSymbol = false
    private var separatorPosition = -1
    private val filter: AmountInputFilter

    private val currencyWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Example: "$12.34" with endOffset 2 gives position 4.
            val position = ((text?.length ?: endOffset) - endOffset).let {
                // Keep the cursor after the currency symbol
                if (it < (currencySymbol?.length ?: 0)) currencySymbol?.length ?: 0
                else it
            }
            setSelection(position)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            if (isSeparatorSymbol) {
                val originalText = text?.toString()?.toCharArray() ?: return
                val stringBuilder = StringBuilder()

                // Skips the separator and the character in front of it, so backspacing over "," or
                // "." still removes a digit.
                originalText.forEachIndexed { index, char ->
                    if (index != separatorPosition && index != (separatorPosition - 1)) {
                        stringBuilder.append(char)
                    }
                }

                isSeparatorSymbol = false
                separatorPosition = -1

                // The watcher is detached around its own setText so the rewrite does not re-enter
                // these callbacks.
                removeTextChangedListener(this)
                setText(stringBuilder)
                addTextChangedListener(this)
            }
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            val amount = formatAmount()
            removeTextChangedListener(this)
            setText(amount)

            onAmountChangeListener?.onChange(getAmountString())

            addTextChangedListener(this)
        }
    }

    init {
        val currencyFormat = NumberFormat.getCurrencyInstance() as DecimalFormat
        // The plain pattern leaves the currency sign out of the output but keeps the locale's
        // separator symbols; the prefix comes from currencySymbol instead.
        currencyFormat.applyPattern("#,##0.00")
        numberFormat = currencyFormat

        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL

        filter = AmountInputFilter(numberFormat)

        // Turns the edit position reported by the filter into a distance from the end of the
        // current text.
        filter.cursorListener = {
            endOffset = (text?.length ?: it) - it
        }

        filter.separatorListener = { isSeparator, position ->
            isSeparatorSymbol = isSeparator
            separatorPosition = position
        }

        filters = arrayOf(filter)

        addTextChangedListener(currencyWatcher)
    }

    private fun formatAmount(): String {
        // Keeps only digits, so separators and the prefix are ignored and the digits form a count
        // of the smallest currency unit; text with no digits gives zero.
        val currentAmountValue = (text?.run {
            val stringBuilder = StringBuilder()
            forEach {
                if (it.isDigit()) {
                    stringBuilder.append(it)
                }
            }
            stringBuilder.toString()
        })?.toBigDecimalOrNull() ?: BigDecimal.ZERO

        // Example with two fraction digits: digits 123456 become 1234.56 and format as "1,234.56".
        val formattedAmount = numberFormat.format(
            currentAmountValue.movePointLeft(
                numberFormat.currency?.defaultFractionDigits ?: 0
            )
        )

        // Lengths over 9 are refused: "12,345.67" (9 characters) is accepted, while "123,456.78"
        // (10) makes the field show and keep the previous amount.
        return if (formattedAmount.length > 9) {
            // cannot accept more chars
            currentAmount = previousAmount
            currencySymbol.orEmpty() + previousAmountString
        } else {
            val newAmount = currencySymbol.orEmpty() + formattedAmount

            previousAmountString = formattedAmount
            currentAmount = currentAmountValue.movePointLeft(
                numberFormat.currency?.defaultFractionDigits ?: 0
            )
            previousAmount = currentAmount

            newAmount
        }
    }

    /**
     * Plain decimal string of the last accepted amount, such as "1234.56"; listeners receive this
     * value.
     */
    fun getAmountString() = currentAmount.toString()

    interface OnAmountChangedListener {
        fun onChange(amount: String)
    }

    companion object {
        private val TAG = AmountInput::class.java.simpleName
        private const val MAX_AMOUNT_CHARS = 7
    }
}
