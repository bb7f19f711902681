package com.landeto.poskit.di

import com.landeto.poskit.payment.processor.transaction.BelvinoCloudTransactionService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * [BelvinoCloudTransactionService] created from the "DefaultRetrofit" instance.
 */
internal object BelvinoCloudTransactionServiceDefinition :
    Function2<Scope, ParametersHolder, BelvinoCloudTransactionService> by { scope, _ ->
        scope.get<Retrofit>(named("DefaultRetrofit")).create(BelvinoCloudTransactionService::class.java)
    }
