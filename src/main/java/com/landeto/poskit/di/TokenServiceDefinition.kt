package com.landeto.poskit.di

import com.landeto.poskit.token.TokenService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * [TokenService] created from the "DefaultRetrofit" instance.
 */
internal object TokenServiceDefinition: Function2<Scope, ParametersHolder, TokenService>by{ scope, _ ->
    scope.get<Retrofit>(named("DefaultRetrofit")).create(TokenService::class.java)
}
