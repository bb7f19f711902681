/*
 * Builds the TransactionProcessor binding as a TransactionProcessorImpl wired to two cloud
 * services, the local TransactionDatabase, the SettingStore and a Logger, all resolved from the
 * scope.
 */
package com.landeto.poskit.di

import com.landeto.gdkitx.logger.Logger
import com.landeto.gdkitx.settingstore.SettingStore
import com.landeto.poskit.payment.processor.transaction.BelvinoCloudFetchTransactionService
import com.landeto.poskit.payment.processor.transaction.BelvinoCloudTransactionService
import com.landeto.poskit.payment.processor.transaction.TransactionProcessor
import com.landeto.poskit.payment.processor.transaction.TransactionProcessorImpl
import com.landeto.poskit.payment.repository.TransactionDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TransactionProcessorDefinition : (Scope, ParametersHolder) -> TransactionProcessor {
  override fun invoke(koinScope: Scope, parameters: ParametersHolder): TransactionProcessor {
    // The two cloud service types are distinct, so both must be registered separately, and their
    // positions here must match the constructor's first two parameters.
    return TransactionProcessorImpl(
      koinScope.get<BelvinoCloudTransactionService>(),
      koinScope.get<BelvinoCloudFetchTransactionService>(),
      koinScope.get<TransactionDatabase>(),
      koinScope.get<SettingStore>(),
      koinScope.get<Logger>()
    )
  }
}
