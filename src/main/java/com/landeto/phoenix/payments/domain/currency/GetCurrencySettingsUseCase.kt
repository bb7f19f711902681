/*
 * Supplies the currency settings used for amount input: invoke ignores any configuration and
 * always returns one fixed object with two fraction digits, seven as maxLength, a dollar symbol
 * and the pattern #,##0.00.
 */
package com.landeto.phoenix.payments.domain.currency

import com.landeto.phoenix.payments.domain.model.CurrencySettings

internal class GetCurrencySettingsUseCase {

    suspend operator fun invoke(): CurrencySettings {
        return DEFAULT_INPUT_SETTINGS
    }

    private companion object {
        @Deprecated("Use from config()")
        val DEFAULT_INPUT_SETTINGS =
            CurrencySettings('.', maximumFractionDigits = 2, maxLength = 7, currencySymbol = "$", pattern = "#,##0.00")
    }
}
