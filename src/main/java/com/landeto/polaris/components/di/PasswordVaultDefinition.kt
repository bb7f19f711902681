/*
 * Creates a PasswordVault backed by the global settings store resolved from the Koin scope. Any
 * passed parameters are ignored.
 */
package com.landeto.polaris.components.di

import com.landeto.gdkitx.settingstore.SettingStore
import com.landeto.polaris.providers.auth.PasswordVault
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object PasswordVaultDefinition : (Scope, ParametersHolder) -> PasswordVault {
    override fun invoke(scope: Scope, it: ParametersHolder): PasswordVault {
        // The local named keyStore is the "GlobalSettingsStore" SettingStore, resolved by the same
        // qualifier that GDAuth and BiometricsProvider use.
        val keyStore = scope.get<SettingStore>(named("GlobalSettingsStore"))
        return PasswordVault(keyStore)
    }
}
