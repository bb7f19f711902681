/*
 * Builds the PaymentInterface binding by first resolving six dependencies into locals and then
 * constructing PaymentInterfaceImpl. Because every lookup happens before construction, a missing
 * definition fails before any implementation object exists.
 */
package com.landeto.poskit.di

import android.content.Context
import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.payment.PaymentInterface
import com.landeto.poskit.payment.PaymentInterfaceImpl
import com.landeto.poskit.payment.processor.transaction.TransactionProcessor
import com.landeto.poskit.provider.ActiveBusinessProvider
import com.landeto.poskit.token.TokenProcessor
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object PaymentInterfaceDefinition : (Scope, ParametersHolder) -> PaymentInterface {
  override fun invoke(koinScope: Scope, parameters: ParametersHolder): PaymentInterface {
    val context = koinScope.get<Context>()
    val transactionProcessor = koinScope.get<TransactionProcessor>()
    val tokenProcessor = koinScope.get<TokenProcessor>()
    val logger = koinScope.get<Logger>()
    // The qualifier string must match the one used when the scope was registered; a plain
    // get<CoroutineScope>() would not find this qualified binding.
    val coroutineScope = koinScope.get<CoroutineScope>(named("ApplicationCoroutineScope"))
    val activeBusinessProvider = koinScope.get<ActiveBusinessProvider>()
    // The provider is passed before the coroutine scope, which is the reverse of the resolution
    // order above; this positional order must follow the constructor.
    return PaymentInterfaceImpl(
      context,
      transactionProcessor,
      tokenProcessor,
      logger,
      activeBusinessProvider,
      coroutineScope
    )
  }
}
