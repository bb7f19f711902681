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

/**
 * Koin definition for the QR code view model. Unlike the payment definition, it also needs the
 * Application bound in the scope.
 */
internal object QRCodeGeneratorViewModelDefinition :
    Function2<Scope, ParametersHolder, QRCodeGeneratorViewModel> {
    /**
     * Parameters passed at injection are ignored, so a call site cannot override a dependency.
     * Each invoke resolves all eight from the scope.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) =
        QRCodeGeneratorViewModel(
            application = p1.get<Application>(),
            generatePayLinkUseCase = p1.get<GeneratePayLinkUseCase>(),
            pollTransactionUseCase = p1.get<PollTransactionUseCase>(),
            sendEmailReceiptUseCase = p1.get<SendEmailReceiptUseCase>(),
            cancelPayLinkUseCase = p1.get<CancelPayLinkUseCase>(),
            analyticService = p1.get<AnalyticService>(),
            activeBusinessProvider = p1.get<ActiveBusinessProvider>(),
            commonAmountInputManager = p1.get<CommonAmountInputManager>()
        )
}
