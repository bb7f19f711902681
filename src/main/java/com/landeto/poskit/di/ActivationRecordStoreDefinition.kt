/*
 * Supplies Koin with an ActivationRecordStoreImpl whose two constructor arguments are both
 * resolved from the requesting scope by type.
 */
package com.landeto.poskit.di

import com.landeto.poskit.activation.ActivationRecordStore
import com.landeto.poskit.activation.ActivationRecordStoreImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Parameters passed at injection time are ignored.
 */
internal object ActivationRecordStoreDefinition: Function2<Scope, ParametersHolder, ActivationRecordStore> by { scope, _ ->
    ActivationRecordStoreImpl(scope.get(), scope.get())
}
