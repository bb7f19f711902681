package com.landeto.poskit.di

import com.landeto.poskit.business.BelvinoBusinessService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * [BelvinoBusinessService] created from the "DefaultRetrofit" instance.
 */
internal object BelvinoBusinessServiceDefinition : Function2<Scope, ParametersHolder, BelvinoBusinessService> by { scope, _ ->
    scope.get<Retrofit>(named("DefaultRetrofit")).create(BelvinoBusinessService::class.java)
}
