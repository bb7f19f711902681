/*
 * Stores nothing: the three setters always return true and the three switches return the flag they
 * are given, so disabling yields false.
 */
package com.landeto.poskit.settings

internal class PoskitSettingsImpl : PoskitSettings {
    override fun setTaxRate(amount: Double, ) = true

    override fun setCurrency(currency: String) = true

    override fun setLocale(locale: String) = true

    override fun enableTip(enable: Boolean) = enable

    override fun enableCashback(enable: Boolean) = enable

    override fun enableReceipts(enable: Boolean) = enable
}
