/*
 * Formatting rules and limits for a currency's amounts; maxAmount is null unless a caller passes
 * one.
 */
package com.landeto.phoenix.payments.domain.model

import java.math.BigDecimal

data class CurrencySettings(
    val decimalSeparator: Char,
    val maximumFractionDigits: Int,
    val maxLength: Int,
    val currencySymbol: String,
    val pattern: String,
    val maxAmount: BigDecimal? = null
)
