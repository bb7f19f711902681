/*
 * Declares operations to set tax rate, currency and locale and to switch tips, cashback and
 * receipts, each returning a Boolean.
 */
package com.landeto.poskit.settings

interface PoskitSettings {
    fun setTaxRate(amount: Double): Boolean
    fun setCurrency(currency: String): Boolean
    fun setLocale(locale: String): Boolean
    fun enableTip(enable: Boolean): Boolean
    fun enableCashback(enable: Boolean): Boolean
    fun enableReceipts(enable: Boolean): Boolean
}
