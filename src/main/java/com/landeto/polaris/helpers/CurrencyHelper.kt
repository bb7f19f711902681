package com.landeto.polaris.helpers

import android.util.Log

import com.landeto.polaris.components.api.store.StoreConfigStore
import com.landeto.polaris.domain.auth.AuthenticationProvider
import com.landeto.polaris.domain.shopper.ShopperRepository

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

import kotlinx.coroutines.runBlocking

class CurrencyHelper(
    private val shopperRepository: ShopperRepository,
    private val authenticationProvider: AuthenticationProvider,
    private val localeHelper: LocaleHelper,
    private val storeConfigStore: StoreConfigStore,
) {

    companion object {
        const val USD_CURR_CODE = "USD"
    }

    private val defaultCurrency: Currency = Currency.getInstance(USD_CURR_CODE)

    /**
     * Order: a non-blank store currency code, then the shopper's currency, then the locale's
     * currency, then USD.
     */
    fun getCurrencyCode(): String {
        storeConfigStore.config?.currency?.code?.let { currencyCode ->
            if (currencyCode.isNotBlank()) {
                return currencyCode
            }
        }
        // runBlocking blocks the calling thread until loadShopper returns. A shopper with no
        // currency falls back to the locale, as does having no signed-in user.
        return authenticationProvider.currentUser.value?.shopperId?.let { sid ->
            runBlocking { shopperRepository.loadShopper(sid)?.currency ?: getCurrencyCodeFromLocaleOrDefault() }
        } ?: getCurrencyCodeFromLocaleOrDefault()
    }

    private fun getCurrencyCodeFromLocaleOrDefault(): String {
        // Currency.getInstance throws for a locale with no country, such as Locale("en"), so this
        // falls back to USD.
        return try {
            Currency.getInstance(localeHelper.locale).currencyCode
        } catch (e: Exception) {
            Log.e("MarketHelper", "can not find currency for \"${localeHelper.locale.toLanguageTag()}\" market")
            // Use USD as a default
            defaultCurrency.currencyCode
        }
    }

    fun isSymbolOnRight(): Boolean {
        // True when the formatted zero ends with the symbol, e.g. "0,00 €". The symbol here is
        // read from the formatter itself, so it matches what the formatter writes.
        setupCurrencyFormat().let { formatter ->
            val currencySymbol: String = formatter.decimalFormatSymbols.currencySymbol
            return formatter.format(0.0)
                .endsWith(currencySymbol)
        }
    }

    /**
     * Formats a string (all numeric characters) to currency.
     *
     * @param value A string value.
     * @return A string representation of the number, formatted as a currency, with two decimal points included.
     */
    fun formatCurrencyString(value: String): String {
        val formatter = setupCurrencyFormat(getCurrencyCode())
        // All non-digits are dropped, so "$12.34" becomes "1234".
        val cleanString = value.filter { it.isDigit() }

        return if (cleanString == "00" || cleanString.isEmpty()) {
            val amount = 0.0
            formatter.format(amount).replaceSpaceWithNBSP()
        } else {
            // With fraction digits, the input is read as minor units: "1234" is 12.34. With none,
            // as in JPY, "1234" stays 1234.
            val amount: Double = if (formatter.maximumFractionDigits > 0) {
                // Forces two decimals, even for currencies whose default is more.
                formatter.maximumFractionDigits = 2
                formatter.minimumFractionDigits = 2
                (cleanString.toDoubleOrNull() ?: 0.0).div(100)
            } else {
                // for currencies that don't have decimals, we don't divide by 100
                (cleanString.toDoubleOrNull() ?: 0.0)
            }

            formatter.format(amount).replaceSpaceWithNBSP()
        }
    }

    /**
     * Always shows two decimals, including for currencies that have none.
     */
    fun formatCurrencyDouble(value: Double, currencyCode: String = getCurrencyCode()): String {
        val formatter = setupCurrencyFormat(currencyCode)
        formatter.maximumFractionDigits = 2
        formatter.minimumFractionDigits = 2
        return formatter.format(value).replaceSpaceWithNBSP()
    }

    private fun setupCurrencyFormat(currencyCode: String = getCurrencyCode()): DecimalFormat {
        // The store locale is parsed as a language tag, so its region is kept.
        val market: String? = storeConfigStore.config?.locale
        val locale = if (!market.isNullOrEmpty()) Locale.forLanguageTag(market) else localeHelper.locale

        val fmt = NumberFormat.getCurrencyInstance(locale) as DecimalFormat

        // An unknown code throws IllegalArgumentException, which nothing here catches.
        val currency: Currency = Currency.getInstance(currencyCode)

        val currencySymbol: String = CurrencySymbolHelper.getCurrencySymbol(currency, locale)
        // decimalFormatSymbols returns a copy, so the edited symbols must be set back.
        val symbols: DecimalFormatSymbols = fmt.decimalFormatSymbols
        symbols.currencySymbol = currencySymbol
        fmt.decimalFormatSymbols = symbols

        return fmt
    }

    // Replaces regular spaces with non-breaking spaces (U+00A0)
    private fun String.replaceSpaceWithNBSP(): String = replace(' ', '\u00A0')
}
