/*
 * Returns a new PaymentsEngineImpl with no dependencies, ignoring both the scope and the
 * parameters.
 */
package com.landeto.poskit.di

import com.landeto.poskit.payment.payments.PaymentsEngine
import com.landeto.poskit.payment.payments.PaymentsEngineImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PaymentsEngineDefinition : (Scope, ParametersHolder) -> PaymentsEngine {
  override fun invoke(koinScope: Scope, parameters: ParametersHolder): PaymentsEngine {
    // Each call constructs a fresh engine; sharing depends on how Koin registers this definition.
    return PaymentsEngineImpl()
  }
}
