/*
 * Builds a QRCodeGeneratorViewModel for Koin from the Android Application, the four pay-link use
 * cases and shared services, all resolved from the given scope. The four use cases are generating
 * a pay link, polling its transaction, emailing a receipt and cancelling the link. The object has
 * the shape of a Koin definition lambda, taking a Scope and ParametersHolder, so it can stand in
 * for a factory lambda.
 */
package com.landeto.poskit.di

import android.app.Application
import com.landeto.poskit.analytics.AnalyticService
import com.landeto.poskit.payment.presentation.qrcodegenerator.QRCodeGeneratorViewModel
import com.landeto.poskit.payment.presentation.qrcodegenerator.usecase.CancelPayLinkUseCase
import com.landeto.poskit.payment.presentation.qrcodegenerator.usecase.GeneratePayLinkUseCase
import com.landeto.poskit.payment.presentation.qrcodegenerator.usecase.PollTransactionUseCase
import com.landeto.poskit.payment.presentation.qrcodegenerator.usecase.SendEmailReceiptUseCase
import com.landeto.poskit.provider.ActiveBusinessProvider
import com.landeto.poskit.util.CommonAmountInputManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object QRCodeGeneratorViewModelDefinition :
    Function2<Scope, ParametersHolder, QRCodeGeneratorViewModel> {
    /**
     * The parameters argument is unused. Application must be registered in the scope like the
     * other types, and a missing binding for any of the eight makes construction fail.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        QRCodeGeneratorViewModel(
            application = scope.get<Application>(),
            generatePayLinkUseCase = scope.get<GeneratePayLinkUseCase>(),
            pollTransactionUseCase = scope.get<PollTransactionUseCase>(),
            sendEmailReceiptUseCase = scope.get<SendEmailReceiptUseCase>(),
            cancelPayLinkUseCase = scope.get<CancelPayLinkUseCase>(),
            analyticService = scope.get<AnalyticService>(),
            activeBusinessProvider = scope.get<ActiveBusinessProvider>(),
            commonAmountInputManager = scope.get<CommonAmountInputManager>()
        )
}
