/*
 * Builds the Retrofit client for the default environment's transactions host, converting with the
 * shared Gson. The module exposes it under the TransactionsRetrofit name.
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

object TransactionsRetrofitFactory : (Scope, ParametersHolder) -> Retrofit {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Retrofit {
        val retrofit = Retrofit.Builder()
        // Retrofit throws IllegalArgumentException if this address's path does not end with a
        // slash.
        retrofit.baseUrl(EnvironmentProvider.defaultEnvironment.transactionsHostAddress)
        retrofit.addConverterFactory(GsonConverterFactory.create(scope.get<Gson>()))
        // Unlike the web and reporting clients, this one takes the OkHttpClient registered as
        // DefaultOkHttp.
        retrofit.client(scope.get<OkHttpClient>(qualifier = named("DefaultOkHttp")))
        return retrofit.build()
    }
}
