/*
 * Creates the Retrofit-generated ReportingCloudService from the client registered as
 * ReportingRetrofit, so its calls go to the reporting address and use the shared Gson converter.
 */
package com.landeto.poskit.di

import com.landeto.poskit.reporting.ReportingCloudService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object ReportingCloudServiceFactory : (Scope, ParametersHolder) -> ReportingCloudService {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = scope.get<Retrofit>(qualifier = named(
        "ReportingRetrofit")).create(ReportingCloudService::class.java)
}
