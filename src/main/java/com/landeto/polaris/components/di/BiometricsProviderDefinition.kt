/*
 * Builds the BiometricsProvider from the Android context, the global settings store and the
 * PasswordVault, all resolved from the given Koin scope, ignoring any passed parameters.
 */
package com.landeto.polaris.components.di

import android.content.Context
import com.landeto.gdkitx.settingstore.SettingStore
import com.landeto.polaris.domain.auth.BiometricsProvider
import com.landeto.polaris.providers.auth.BiometricsProviderImpl
import com.landeto.polaris.providers.auth.PasswordVault
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object BiometricsProviderDefinition : (Scope, ParametersHolder) -> BiometricsProvider {
    /**
     * Koin's get throws if any binding is missing, so PasswordVault and the "GlobalSettingsStore"
     * store must both be resolvable when this runs.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): BiometricsProvider =
        BiometricsProviderImpl(
            scope.get<Context>(),
            scope.get<SettingStore>(named("GlobalSettingsStore")),
            scope.get<PasswordVault>(),
        )
}
