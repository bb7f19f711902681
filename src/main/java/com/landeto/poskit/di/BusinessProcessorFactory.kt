/*
 * Supplies Koin with BusinessProcessorImpl behind the BusinessProcessor interface, wired to the
 * business web service, the local business database, the setting store and a logger.
 */
package com.landeto.poskit.di

import com.landeto.gdkitx.logger.Logger
import com.landeto.gdkitx.settingstore.SettingStore
import com.landeto.poskit.business.BusinessProcessor
import com.landeto.poskit.business.BusinessProcessorImpl
import com.landeto.poskit.business.BelvinoBusinessService
import com.landeto.poskit.business.repository.BusinessDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BusinessProcessorFactory : (Scope, ParametersHolder) -> BusinessProcessor {
    /**
     * Each dependency is fetched from the scope only when Koin runs this definition. Because the
     * module registers BusinessDatabase as a factory, this processor holds its own
     * BusinessDatabase instance.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): BusinessProcessor = BusinessProcessorImpl(
        businessService = scope.get<BelvinoBusinessService>(),
        businessDatabase = scope.get<BusinessDatabase>(),
        settingStore = scope.get<SettingStore>(),
        logger = scope.get<Logger>()
    )
}
