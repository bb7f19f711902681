package com.landeto.poskit.di

import com.landeto.poskit.common.IntentStarter
import com.landeto.poskit.support.SupportService
import com.landeto.poskit.support.SupportServiceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * [SupportService] backed by an [IntentStarter].
 */
internal object SupportServiceDefinition: (Scope, ParametersHolder) -> SupportService by{ scope, _ ->
    SupportServiceImpl(IntentStarter(scope.get(), scope.get()))
}
