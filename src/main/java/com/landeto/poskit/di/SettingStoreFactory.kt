/*
 * Provides the SettingStore as a SharedPreferencesSettingStore. It is built from the application
 * Context, the store name Poskit and the shared Gson instance, and the module keeps it as a
 * single.
 */
package com.landeto.poskit.di

import android.content.Context
import com.landeto.gdkitx.settingstore.SettingStore
import com.landeto.gdkitx.settingstore.SharedPreferencesSettingStore
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SettingStoreFactory : (Scope, ParametersHolder) -> SettingStore {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = SharedPreferencesSettingStore(
        applicationContext = scope.get<Context>(),
        settingsStoreName = "Poskit",
        gson = scope.get<Gson>()
    )
}
