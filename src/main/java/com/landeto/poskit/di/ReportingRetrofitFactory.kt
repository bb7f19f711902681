/*
 * Builds the Retrofit client for the reporting backend. It points at the default environment's
 * reporting address and decodes with the shared Gson.
 */
package com.landeto.poskit.di

import com.landeto.poskit.provider.EnvironmentProvider
import com.google.gson.Gson
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ReportingRetrofitFactory : (Scope, ParametersHolder) -> Retrofit {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Retrofit = Retrofit.Builder().run {
        baseUrl(EnvironmentProvider.defaultEnvironment.reportingAddress)
        addConverterFactory(GsonConverterFactory.create(scope.get<Gson>()))
        // Shares the WebOkHttp client with WebRetrofitFactory, while the transactions client uses
        // DefaultOkHttp.
        client(scope.get<OkHttpClient>(qualifier = named("WebOkHttp")))
        build()
    }
}
