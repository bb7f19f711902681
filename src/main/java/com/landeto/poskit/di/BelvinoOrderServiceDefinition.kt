package com.landeto.poskit.di

import com.landeto.poskit.order.network.BelvinoOrderService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * [BelvinoOrderService] created from the "DefaultRetrofit" instance.
 */
internal object BelvinoOrderServiceDefinition : Function2<Scope, ParametersHolder, BelvinoOrderService> by { scope, _ ->
    scope.get<Retrofit>(named("DefaultRetrofit")).create(BelvinoOrderService::class.java)
}
