/*
 * Tracks an amount in minor units as it is typed, either through an EditText watcher or through an
 * AmountInputManager listener. It reports whether the amount exceeds MAX_AMOUNT through LiveData,
 * and formats amounts with UniversalCurrencyManager. initInputManager must run before
 * addInputListener, because the watcher is lateinit and reading it earlier throws.
 * amountInputChanged works out the next cumulativeAmount from the previous number and the
 * direction of the edit, and the watcher reports that shared value.
 */
package com.landeto.poskit.util

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.lifecycle.MutableLiveData
import kotlin.math.abs
import kotlin.math.log10

class CommonAmountInputManager(private val universalCurrencyManager: UniversalCurrencyManager) {

    companion object {
        const val MAX_AMOUNT = 1999900L
        const val MAX_AMOUNT_CHARS = 7
    }

    /**
     * State shared by the watcher, which reports it, and amountInputChanged, which replaces it. It
     * starts at 0 unless initializeCumulativeAmount sets it.
     */
    private var cumulativeAmount = 0L
    /**
     * Alternates on each text change: a reported change sets it, and the next change only clears
     * it. So every second change goes unreported, and one text update made in reply to each
     * reported change is not reported back.
     */
    private var block = false
    private lateinit var watcher: TextWatcher

    fun initializeCumulativeAmount(amountAsNumber: Long) {
        cumulativeAmount = amountAsNumber
    }

    fun initInputManager(
        inputManager: AmountInputManager,
        editText: EditText? = null,
        amountChanged: ((Long, AddTextValue, String) -> Unit)? = null
    ) {
        amountChanged?.let { fn ->
            inputManager.amountChangedListener = object : AmountInputManager.OnAmountChangedListener {
                override fun onAmountChanged(number: Long, addText: AddTextValue) {
                    fn.invoke(number, addText, formatAmount(number))
                }
            }
        }
        watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                editText?.let {
                    // Moves the cursor to the end after each edit, so new digits always land at
                    // the end of the amount.
                    val length = it.text?.length ?: return
                    it.setSelection(length)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(amount: CharSequence, start: Int, before: Int, count: Int) {
                if (block) {
                    block = false
                } else {
                    block = true
                    // Characters inserted count as ADD. A pure deletion, where count is 0, counts
                    // as REMOVE.
                    if (count > 0) {
                        amountChanged?.invoke(cumulativeAmount, AddTextValue.ADD, amount.toString())
                    } else {
                        amountChanged?.invoke(cumulativeAmount, AddTextValue.REMOVE, amount.toString())
                    }
                }
            }
        }
    }

    fun addInputListener(editText: EditText) = editText.addTextChangedListener(watcher)

    fun amountInputChanged(
        number: Long,
        amount: CharSequence,
        addText: AddTextValue,
        amountExceededVisibility: MutableLiveData<Int>,
        isAmountExceeded: MutableLiveData<Boolean>? = null,
        isNotEmptyAmount: MutableLiveData<Boolean>? = null
    ): Long {
        // ADD needs fewer than 7 digits and REMOVE fewer than 8. So 123456 plus '7' becomes
        // 1234567, while 1234567 plus another digit falls to the else branch and stays 1234567.
        if (length(number) < (MAX_AMOUNT_CHARS.plus(if (addText == AddTextValue.REMOVE) 1 else 0))) {
            cumulativeAmount =
                when (addText) {
                    // Takes the new digit from the last character of the text, so '7' - '0' gives
                    // 7. The text must end in a digit, and empty text would throw.
                    AddTextValue.ADD -> (number * 10) + (amount[amount.length - 1] - '0')
                    AddTextValue.REMOVE -> (number / 10)
                    AddTextValue.DO_NOTHING -> number
                }

            // For example, 2000000 is above MAX_AMOUNT, so the warning is shown and
            // isAmountExceeded becomes true.
            if (cumulativeAmount > MAX_AMOUNT) {
                amountExceededVisibility.postValue(View.VISIBLE)
                isNotEmptyAmount?.postValue(true)
                isAmountExceeded?.postValue(true)
            } else {
                amountExceededVisibility.postValue(View.GONE)
                isNotEmptyAmount?.postValue(cumulativeAmount > 0)
                isAmountExceeded?.postValue(false)
            }
        } else {
            // At the digit cap the number is kept unchanged. A number with at least seven digits
            // is non-zero, so isNotEmptyAmount is simply true.
            cumulativeAmount = number
            isNotEmptyAmount?.postValue(true)
            if (cumulativeAmount > MAX_AMOUNT) {
                amountExceededVisibility.postValue(View.VISIBLE)
                isAmountExceeded?.postValue(true)
            } else {
                amountExceededVisibility.postValue(View.GONE)
                isAmountExceeded?.postValue(false)
            }
        }
        return cumulativeAmount
    }

    /**
     * Counts decimal digits through log10. 999 gives 2.99, truncated to 2, plus 1 makes 3. 1000
     * gives 3 plus 1, making 4. Zero is handled separately as 1 digit, and negatives use their
     * absolute value.
     */
    fun length(number: Long) =
        if (number != 0L) 1 + log10(abs(number.toDouble())).toInt() else 1

    enum class AddTextValue {
        ADD,
        REMOVE,
        DO_NOTHING
    }

    fun formatAmount(amount: Long): String = universalCurrencyManager.formatCurrency(amount)
}
