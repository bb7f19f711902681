/*
 * Supplies Koin with the Settings interface, implemented by SettingsImpl over the SettingStore
 * resolved from the scope.
 */
package com.landeto.phoenix.payments.di

import com.landeto.gdkitx.settingstore.SettingStore
import com.landeto.phoenix.payments.data.settings.Settings
import com.landeto.phoenix.payments.data.settings.SettingsImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SettingsFactory : (Scope, ParametersHolder) -> Settings {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Settings =
        SettingsImpl(scope.get<SettingStore>())
}
