/*
 * Backs both settings with a SettingStore, reading and writing through keys declared by property
 * delegates. Values last as long as the store keeps them.
 */
package com.landeto.phoenix.payments.data.settings

import com.landeto.gdkitx.settingstore.SettingStore
import com.landeto.gdkitx.settingstore.SettingsDelegate
import com.landeto.phoenix.payments.domain.model.Tax

import java.util.UUID

internal class SettingsImpl(private val store: SettingStore) : Settings {

    /**
     * The default tax carries a random id generated when this instance is built, with its other
     * fields blank or null.
     */
    private val taxSetting by SettingsDelegate<Tax>(value = Tax(UUID.randomUUID().toString(), "", null, null, ""))
    private val showTax by SettingsDelegate<Boolean>(value = true)

    override var currentTax: Tax
        get() = store[taxSetting]
        set(value) {
            store[taxSetting] = value
        }
    override var showTaxIfNotSet: Boolean
        get() = store[showTax]
        set(value) {
            store[showTax] = value
        }
}
