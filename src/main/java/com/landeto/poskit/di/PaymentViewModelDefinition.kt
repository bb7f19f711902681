/*
 * Builds a PaymentViewModel for Koin by resolving each of its eight collaborators from the given
 * scope when the definition is invoked. The object has the same shape as a Koin definition lambda,
 * taking a Scope and ParametersHolder, so it can be passed where a factory lambda is expected.
 */
package com.landeto.poskit.di

import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.analytics.AnalyticService
import com.landeto.poskit.payment.payments.PaymentsEngine
import com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel
import com.landeto.poskit.payment.processor.transaction.TransactionProcessor
import com.landeto.poskit.provider.ActiveBusinessProvider
import com.landeto.poskit.support.SupportService
import com.landeto.poskit.token.TokenProcessor
import com.landeto.poskit.util.CommonAmountInputManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PaymentViewModelDefinition : Function2<Scope, ParametersHolder, PaymentViewModel> {
    /**
     * The parameters argument is ignored, so values passed at injection time never reach the view
     * model. Every dependency must be resolvable from this scope; if any lookup fails,
     * construction fails.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        PaymentViewModel(
            analyticService = scope.get<AnalyticService>(),
            supportService = scope.get<SupportService>(),
            transactionProcessor = scope.get<TransactionProcessor>(),
            tokenProcessor = scope.get<TokenProcessor>(),
            paymentsEngine = scope.get<PaymentsEngine>(),
            logger = scope.get<Logger>(),
            activeBusinessProvider = scope.get<ActiveBusinessProvider>(),
            commonAmountInputManager = scope.get<CommonAmountInputManager>()
        )
}
