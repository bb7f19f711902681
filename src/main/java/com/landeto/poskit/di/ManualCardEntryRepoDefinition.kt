/*
 * Creates a ManualCardEntryRepo from the scope's Logger and ActiveBusinessProvider and ignores any
 * parameters; resolution fails if either dependency is not registered.
 */
package com.landeto.poskit.di

import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.payment.presentation.manualentry.ManualCardEntryRepo
import com.landeto.poskit.provider.ActiveBusinessProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ManualCardEntryRepoDefinition : (Scope, ParametersHolder) -> ManualCardEntryRepo {
  override fun invoke(koinScope: Scope, parameters: ParametersHolder): ManualCardEntryRepo {
    return ManualCardEntryRepo(koinScope.get<Logger>(), koinScope.get<ActiveBusinessProvider>())
  }
}
