/*
 * Supplies Koin with a SettingStore backed by SharedPreferences under a fixed store name, with the
 * context and Gson taken from the scope.
 */
package com.landeto.phoenix.payments.di

import com.landeto.gdkitx.settingstore.SettingStore
import com.landeto.gdkitx.settingstore.SharedPreferencesSettingStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SettingStoreFactory : (Scope, ParametersHolder) -> SettingStore {
    /**
     * Every store built by this factory gets this same name.
     */
    private const val SETTINGS_STORE_NAME = "PhoenixSettings"

    override fun invoke(scope: Scope, parameters: ParametersHolder): SettingStore =
        SharedPreferencesSettingStore(
            applicationContext = scope.get(),
            settingsStoreName = SETTINGS_STORE_NAME,
            gson = scope.get()
        )
}
