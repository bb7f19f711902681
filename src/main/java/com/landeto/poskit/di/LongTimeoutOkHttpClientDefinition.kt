package com.landeto.poskit.di

import com.landeto.poskit.provider.BelvinoApiRequestInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * [OkHttpClient] with timeout constraints, basic request logging and the Belvino API request interceptor.
 */
internal object LongTimeoutOkHttpClientDefinition:(Scope, ParametersHolder) -> OkHttpClient by{ _, _ ->
    OkHttpClient.Builder()
        .connectTimeout(15L, TimeUnit.SECONDS)
            .readTimeout(20L, TimeUnit.SECONDS)
            .callTimeout(25L, TimeUnit.SECONDS)
            .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
        .addInterceptor(BelvinoApiRequestInterceptor())
        .build()
}
