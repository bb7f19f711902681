/*
 * Returns a new PoskitSettingsImpl with no dependencies, ignoring both the scope and the
 * parameters, so nothing about it is configured through Koin.
 */
package com.landeto.poskit.di

import com.landeto.poskit.settings.PoskitSettings
import com.landeto.poskit.settings.PoskitSettingsImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PoskitSettingsDefinition : (Scope, ParametersHolder) -> PoskitSettings {
  override fun invoke(koinScope: Scope, parameters: ParametersHolder): PoskitSettings {
    return PoskitSettingsImpl()
  }
}
