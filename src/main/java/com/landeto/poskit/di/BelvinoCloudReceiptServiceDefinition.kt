/*
 * Creates the Retrofit proxy for BelvinoCloudReceiptService from the Retrofit bound under the
 * "WebRetrofit" qualifier, ignoring injection parameters.
 */
package com.landeto.poskit.di

import com.landeto.poskit.payment.processor.receipt.BelvinoCloudReceiptService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * [BelvinoCloudReceiptService] created from the "WebRetrofit" instance.
 */
internal object BelvinoCloudReceiptServiceDefinition :
    Function2<Scope, ParametersHolder, BelvinoCloudReceiptService> by { scope, _ ->
        val retrofit = scope.get<Retrofit>(named("WebRetrofit"))
        /**
         * The named lookup above throws in Koin if no Retrofit carries that qualifier.
         */
        retrofit.create(BelvinoCloudReceiptService::class.java)
    }
