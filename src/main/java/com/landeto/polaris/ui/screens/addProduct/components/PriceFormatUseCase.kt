/*
 * Turns raw price text into a currency-formatted string via CurrencyHelper and flags input with
 * more than nine digits. Empty input, or a deletion that leaves no nonzero digit, clears the
 * field.
 */
package com.landeto.polaris.ui.screens.addProduct.components

import com.landeto.polaris.helpers.CurrencyHelper

open class PriceFormatUseCase(private val currencyHelper: CurrencyHelper) {

    sealed class PriceResult(val value: String) {
        class TooLong(value: String) : PriceResult(value)
        class Success(value: String) : PriceResult(value)
    }

    fun formatPrice(priceValue: String, deletion: Boolean = false): PriceResult {
        // For example, deleting from text whose digits are all zeros returns an empty Success
        // rather than a formatted zero.
        if (priceValue.isEmpty() || (deletion && shouldReturnEmptyString(priceValue))) return PriceResult.Success("")
        var digits = priceValue.filter { it.isDigit() }
        lateinit var formattedString: String
        if (currencyHelper.isSymbolOnRight() && deletion) {
            // With the symbol on the right, a deletion removes the last digit instead of the symbol
            digits = digits.dropLast(1)
            formattedString = currencyHelper.formatCurrencyString(digits)
        } else {
            formattedString = currencyHelper.formatCurrencyString(priceValue)
        }
        // Only digits are counted, so ten digits such as 1234567890 give TooLong. After a
        // right-symbol deletion the count is taken after the last digit has been dropped.
        return if (digits.length > MAX_DIGIT_LENGTH) {
            PriceResult.TooLong(formattedString)
        } else {
            PriceResult.Success(formattedString)
        }
    }

    private fun shouldReturnEmptyString(priceValue: String): Boolean {
        return priceValue.filter { it.isDigit() && it != '0' }.isEmpty()
    }

    companion object {
        private const val MAX_DIGIT_LENGTH = 9
        const val MAX_VALUE = 999999999
    }
}
