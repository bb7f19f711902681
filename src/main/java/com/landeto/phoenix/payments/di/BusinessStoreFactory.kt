/*
 * Supplies a BusinessStore to Koin, built over the SettingStore resolved from the same scope.
 */
package com.landeto.phoenix.payments.di

import com.landeto.gdkitx.settingstore.SettingStore
import com.landeto.phoenix.payments.data.stores.BusinessStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BusinessStoreFactory : (Scope, ParametersHolder) -> BusinessStore {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BusinessStore =
        BusinessStore(scope.get<SettingStore>())
}
