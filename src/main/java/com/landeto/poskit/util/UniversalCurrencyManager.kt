/*
 * Formats amounts given in a currency's smallest unit as localized currency text. One NumberFormat
 * is built at construction from language, country, variant and currencyCode. An unknown code makes
 * Currency.getInstance throw there. Amounts are divided by a factor based on the currency's
 * default fraction digits before formatting.
 */
package com.landeto.poskit.util

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

class UniversalCurrencyManager(val currencyCode: String, val language: String, val country: String, val variant: String = "") {

    companion object {
        const val UCM_CURRENCY = "USD"
        const val UCM_LANGUAGE = "EN"
        const val UCM_COUNTRY = "US"
    }

    val currency = currencyInLocale(currencyCode)

    private fun currencyInLocale(currencyCode: String): NumberFormat {
        val locale = Locale(language, country, variant)
        val result = NumberFormat.getCurrencyInstance(locale)
        // The configured currency replaces the locale's own currency, so the symbol and code come
        // from currencyCode while separators follow the locale.
        result.currency = Currency.getInstance(currencyCode)
        return result
    }

    // amount in cents. One NumberFormat serves every caller, and it is not thread-safe: view models
    // format from several threads at once, so each use holds its lock.
    fun formatCurrency(amount: Long): String = synchronized(currency) { currency.format(amount / currencyDivider) }

    fun formatCurrencyWithConversion(amount: Long, convertFromThisCurrencyCode: String): String {
        // Without a source code, or with the same code, the amount is formatted directly. Other
        // listed codes are scaled by a fixed factor, and unlisted codes format unconverted.
        if (convertFromThisCurrencyCode.isEmpty() || convertFromThisCurrencyCode == currencyCode) {
            return formatCurrency(amount)
        } else {
            return synchronized(currency) { when (convertFromThisCurrencyCode) {
                "RUB" -> currency.format(amount / currencyDivider * 0.01403)
                "USD" -> currency.format(amount / currencyDivider * 0.73)
                "UAH" -> currency.format(amount / currencyDivider * 0.0384)
                else -> currency.format(amount / currencyDivider)
            } }
        }
    }

    /**
     * USD has 2 fraction digits, so 12345 becomes 123.45. A 0-digit currency is divided by 1, a
     * 3-digit one by 1000, and any other or missing value by 100.
     */
    private val currencyDivider: Double
        get() = when (currency.currency?.defaultFractionDigits) {
            3 -> 1000.0
            0 -> 1.0
            1 -> 10.0
            else -> 100.0
        }
}
