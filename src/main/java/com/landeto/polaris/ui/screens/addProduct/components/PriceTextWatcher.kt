/*
 * Reformats an EditText's price as the user types by passing each change through
 * PriceFormatUseCase. beforeTextChanged records the old text and whether the edit was a deletion
 * at the end. onTextChanged then writes the formatted text, or on TooLong puts the old text back.
 */
package com.landeto.polaris.ui.screens.addProduct.components

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * A custom TextWatcher implementation for entering a price.
 * @param editText The EditText/TextInputEditText used to enter the price.
 */
class PriceTextWatcher(
    private val editText: EditText,
    private val formatUseCase: PriceFormatUseCase,
    val completion: (PriceFormatUseCase.PriceResult) -> Unit = {}
) : TextWatcher {

    var deleted = false
    var previousText = ""

    override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {
        previousText = text.toString()
        // A deletion means fewer characters were inserted than removed while the caret sits at the
        // end of the text.
        deleted = after < count && editText.selectionStart == text.length
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        // Detaching first keeps setText from re-entering this watcher, and it is reattached only
        // after completion has run.
        editText.removeTextChangedListener(this)
        val result = formatUseCase.formatPrice(text.toString(), deleted)
        if (result is PriceFormatUseCase.PriceResult.Success) {
            editText.setText(result.value)
            editText.setSelection(result.value.length)
        } else if (result is PriceFormatUseCase.PriceResult.TooLong) {
            editText.setText(previousText)
            editText.setSelection(previousText.length)
        }
        completion(result)
        editText.addTextChangedListener(this)
    }

    override fun afterTextChanged(editable: Editable?) {}
}
