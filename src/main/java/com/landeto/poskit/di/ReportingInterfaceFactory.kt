/*
 * Assembles ReportingInterfaceImpl from the reporting cloud service, the token processor, the
 * active business provider, a logger and the application coroutine scope. Resolving it also builds
 * the reporting Retrofit client, because ReportingCloudService is created from that client.
 */
package com.landeto.poskit.di

import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.provider.ActiveBusinessProvider
import com.landeto.poskit.reporting.ReportingCloudService
import com.landeto.poskit.reporting.ReportingInterface
import com.landeto.poskit.reporting.ReportingInterfaceImpl
import com.landeto.poskit.token.TokenProcessor
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object ReportingInterfaceFactory : (Scope, ParametersHolder) -> ReportingInterface {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ReportingInterface {
        return ReportingInterfaceImpl(
            reportingCloudService = scope.get<ReportingCloudService>(),
            tokenProcessor = scope.get<TokenProcessor>(),
            coroutineScope = scope.get<CoroutineScope>(qualifier = named("ApplicationCoroutineScope")),
            activeBusinessProvider = scope.get<ActiveBusinessProvider>(),
            logger = scope.get<Logger>()
        )
    }
}
