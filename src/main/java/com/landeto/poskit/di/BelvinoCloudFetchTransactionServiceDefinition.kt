package com.landeto.poskit.di

import com.landeto.poskit.payment.processor.transaction.BelvinoCloudFetchTransactionService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * [BelvinoCloudFetchTransactionService] created from the "WebRetrofit" instance.
 */
internal object BelvinoCloudFetchTransactionServiceDefinition :
    Function2<Scope, ParametersHolder, BelvinoCloudFetchTransactionService> by { scope, _ ->
        scope.get<Retrofit>(named("WebRetrofit")).create(BelvinoCloudFetchTransactionService::class.java)
    }
