/*
 * Supplies the application coroutine scope. Its SupervisorJob keeps a failed child coroutine from
 * cancelling its siblings or the scope itself.
 */
package com.landeto.poskit.di

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Defines a Koin single [CoroutineScope] using a [SupervisorJob]
 */
object SupervisorCoroutineScopeFactory : (Scope, ParametersHolder) -> CoroutineScope {
    /**
     * No dispatcher is set, so coroutines launched here run on Dispatchers.Default unless the
     * caller passes one.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = CoroutineScope(SupervisorJob())
}
