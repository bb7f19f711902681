/*
 * Binds the DeviceInterface abstraction to BBDeviceInterfaceImpl, so any consumer asking Koin for
 * DeviceInterface gets this implementation built from scope dependencies.
 */
package com.landeto.poskit.di

import android.content.Context
import com.landeto.gdkitx.logger.Logger
import com.landeto.gdkitx.settingstore.SettingStore
import com.landeto.poskit.business.BusinessProcessor
import com.landeto.poskit.device.DeviceInterface
import com.landeto.poskit.device.bbpos.BBDeviceInterfaceImpl
import com.landeto.poskit.device.bbpos.BBSDKManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceInterfaceDefinition : (Scope, ParametersHolder) -> DeviceInterface {
  override fun invoke(koinScope: Scope, parameters: ParametersHolder): DeviceInterface {
    // The BBSDKManager is looked up rather than constructed, so whether it is shared with other
    // consumers depends on how it is registered.
    return BBDeviceInterfaceImpl(
      koinScope.get<Context>(),
      koinScope.get<BBSDKManager>(),
      koinScope.get<BusinessProcessor>(),
      koinScope.get<SettingStore>(),
      koinScope.get<Logger>()
    )
  }
}
