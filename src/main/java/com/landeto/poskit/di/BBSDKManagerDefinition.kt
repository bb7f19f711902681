/*
 * Builds a BBSDKManager for Koin by resolving six collaborators from the scope it is invoked in,
 * and ignores any parameters passed in. Each get throws if that type has no registered definition,
 * so the module graph must declare all six.
 */
package com.landeto.poskit.di

import android.content.Context
import com.landeto.gdkitx.logger.Logger
import com.landeto.gdkitx.settingstore.SettingStore
import com.landeto.poskit.activation.ActivationProcessor
import com.landeto.poskit.device.bbpos.BBSDKManager
import com.landeto.poskit.provider.ActiveBusinessProvider
import com.landeto.poskit.token.TokenProcessor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BBSDKManagerDefinition : (Scope, ParametersHolder) -> BBSDKManager {
  override fun invoke(koinScope: Scope, parameters: ParametersHolder): BBSDKManager {
    // Arguments are matched to the constructor by position, so this order must follow
    // BBSDKManager's parameter list.
    return BBSDKManager(
      koinScope.get<Context>(),
      koinScope.get<Logger>(),
      koinScope.get<ActivationProcessor>(),
      koinScope.get<TokenProcessor>(),
      koinScope.get<SettingStore>(),
      koinScope.get<ActiveBusinessProvider>()
    )
  }
}
