/*
 * Builds the ReceiptProcessor binding as a ReceiptProcessorImpl over the cloud receipt service and
 * logger resolved from the scope; the parameters are ignored, and a missing service definition
 * fails resolution.
 */
package com.landeto.poskit.di

import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.payment.processor.receipt.BelvinoCloudReceiptService
import com.landeto.poskit.payment.processor.receipt.ReceiptProcessor
import com.landeto.poskit.payment.processor.receipt.ReceiptProcessorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReceiptProcessorDefinition : (Scope, ParametersHolder) -> ReceiptProcessor {
  override fun invoke(koinScope: Scope, parameters: ParametersHolder): ReceiptProcessor {
    return ReceiptProcessorImpl(koinScope.get<BelvinoCloudReceiptService>(), koinScope.get<Logger>())
  }
}
