/*
 * Picks the display symbol for a currency. A fixed table keyed by ISO 4217 code takes precedence,
 * and only codes missing from it fall back to the JDK's locale-specific symbol, so the locale
 * matters just for those codes.
 */
package com.landeto.polaris.helpers

import java.util.Currency
import java.util.Locale

object CurrencySymbolHelper {

    /**
     * Listed codes ignore the locale, e.g. EUR gives "€" under any locale. Several codes share
     * "$", "kr" or "¥", so the symbol alone does not identify the currency. The "CHF " entry
     * carries its trailing space into formatted output.
     */
    fun getCurrencySymbol(currency: Currency, locale: Locale): String {
        // Fixed symbols for known currencies; otherwise the locale's symbol is used.
        return when (currency.currencyCode) {
            "AED" -> "AED"
            "ARS" -> "$"
            "AUD" -> "$"
            "BRL" -> "R$"
            "CAD" -> "C$"
            "CHF" -> "CHF "
            "CLP" -> "$"
            "CNY" -> "¥"
            "COP" -> "$"
            "CZK" -> "Kč"
            "DKK" -> "kr"
            "EGP" -> "£"
            "EUR" -> "€"
            "GBP" -> "£"
            "HKD" -> "HK$"
            "HUF" -> "Ft"
            "IDR" -> "Rp"
            "ILS" -> "₪"
            "INR" -> "₹"
            "JPY" -> "¥"
            "KRW" -> "₩"
            "MAD" -> "د.م"
            "MXN" -> "MXN"
            "MYR" -> "RM"
            "NOK" -> "kr"
            "NZD" -> "$"
            "PEN" -> "S/."
            "PHP" -> "₱"
            "PKR" -> "₨"
            "PLN" -> "zł"
            "RON" -> "lei"
            "RUB" -> "руб"
            "SAR" -> "SAR"
            "SEK" -> "kr"
            "SGD" -> "SG$"
            "THB" -> "฿"
            "TRY" -> "TL"
            "TWD" -> "NT$"
            "UAH" -> "₴"
            "USD" -> "$"
            "UYU" -> "$"
            "VND" -> "₫"
            "ZAR" -> "R"
            else -> currency.getSymbol(locale)
        }
    }
}
