package com.landeto.poskit.di

import com.landeto.poskit.device.presentation.pairing.PairingViewModel
import com.landeto.poskit.device.presentation.pairing.connection.PairingCardReaderConnectionViewModelDelegateImpl
import com.landeto.poskit.device.presentation.pairing.info.CardReaderInfoViewModelDelegate
import com.landeto.poskit.device.presentation.pairing.search.PairingCardReaderListViewModelDelegateImpl
import com.landeto.poskit.payment.presentation.capture.CaptureTransactionActivityViewModel
import com.landeto.poskit.payment.presentation.capture.CaptureTransactionViewModel
import com.landeto.poskit.payment.presentation.cardaction.PaymentCardActionViewModel
import com.landeto.poskit.payment.presentation.cash.CashTransactionViewModel
import com.landeto.poskit.payment.presentation.collecttipandsignature.CollectTipAndSignatureViewModel
import com.landeto.poskit.payment.presentation.manualentry.ManualCardEntryViewModel
import com.landeto.poskit.payment.presentation.partialapproval.PaymentPartialApprovalViewModel
import com.landeto.poskit.payment.presentation.processpayment.PaymentActivityViewModel
import com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel
import com.landeto.poskit.payment.presentation.qrcodegenerator.QRCodeGeneratorViewModel
import com.landeto.poskit.payment.presentation.receipt.ReceiptViewModel
import com.landeto.poskit.payment.presentation.refund.RefundTransactionActivityViewModel
import com.landeto.poskit.payment.presentation.refund.RefundTransactionViewModel
import com.landeto.poskit.payment.presentation.selectmethod.PaymentSelectMethodViewModel
import com.landeto.poskit.payment.presentation.sellercustomerfacing.SellerCustomerFacingViewModel
import com.landeto.poskit.payment.presentation.serivceconnection.PaymentServiceConnectionViewModel
import com.landeto.poskit.payment.presentation.voidtransaction.VoidTransactionActivityViewModel
import com.landeto.poskit.payment.presentation.voidtransaction.VoidTransactionViewModel
import com.landeto.poskit.provider.ErrorMessageProvider
import org.koin.core.module.Module

/**
 * Registers the error message provider as a singleton and the view models and
 * their delegates as factories in the root scope of the given Koin module.
 */
internal object ViewModelModuleLambda : Function1<Module, Unit> {
    /**
     * Koin runs a definition only when its type is first requested, so the order of these
     * registrations does not need to follow dependency order. Registering a second definition for
     * a type already listed here would clash with or replace the earlier one.
     */
    override fun invoke(module: Module) {
        val errorMessageProviderLambda = ViewModelDefinition1
        // The error message provider is a single, so every view model and delegate resolved from
        // this module shares one instance for the module's lifetime. Any state it holds is
        // therefore seen by all of them.
        module.single<ErrorMessageProvider>(definition = errorMessageProviderLambda)

        val pairingCardReaderListViewModelDelegateImplLambda = ViewModelDefinition2
        // A factory builds a new instance on every request. Two view models that each need this
        // delegate therefore get separate delegates and share no state through it.
        module.factory<PairingCardReaderListViewModelDelegateImpl>(
            definition = pairingCardReaderListViewModelDelegateImplLambda
        )

        val pairingCardReaderConnectionViewModelDelegateImplLambda = ViewModelDefinition3
        module.factory<PairingCardReaderConnectionViewModelDelegateImpl>(
            definition = pairingCardReaderConnectionViewModelDelegateImplLambda
        )

        val cardReaderInfoViewModelDelegateImplLambda = ViewModelDefinition4
        // This is keyed by CardReaderInfoViewModelDelegate and not by an implementation class,
        // unlike the two pairing delegates above. Callers must request exactly that type, because
        // Koin matches definitions by the type given here.
        module.factory<CardReaderInfoViewModelDelegate>(
            definition = cardReaderInfoViewModelDelegateImplLambda
        )

        val pairingViewModelLambda = ViewModelDefinition5
        // This and every factory below register in the module's root scope. A view model's
        // lifetime is then set by whoever requests and holds it, not by this module.
        module.factory<PairingViewModel>(
            definition = pairingViewModelLambda
        )

        val cashTransactionViewModelLambda = ViewModelDefinition6
        module.factory<CashTransactionViewModel>(
            definition = cashTransactionViewModelLambda
        )

        val collectTipAndSignatureViewModelLambda = ViewModelDefinition7
        module.factory<CollectTipAndSignatureViewModel>(
            definition = collectTipAndSignatureViewModelLambda
        )

        val paymentViewModelLambda = ViewModelDefinition8
        module.factory<PaymentViewModel>(
            definition = paymentViewModelLambda
        )

        val qrCodeGeneratorViewModelLambda = ViewModelDefinition9
        module.factory<QRCodeGeneratorViewModel>(
            definition = qrCodeGeneratorViewModelLambda
        )

        val paymentSelectMethodViewModelLambda = ViewModelDefinition10
        module.factory<PaymentSelectMethodViewModel>(
            definition = paymentSelectMethodViewModelLambda
        )

        val sellerCustomerFacingViewModelLambda = ViewModelDefinition11
        module.factory<SellerCustomerFacingViewModel>(
            definition = sellerCustomerFacingViewModelLambda
        )

        val receiptViewModelLambda = ViewModelDefinition12
        module.factory<ReceiptViewModel>(
            definition = receiptViewModelLambda
        )

        val manualCardEntryViewModelLambda = ViewModelDefinition13
        module.factory<ManualCardEntryViewModel>(
            definition = manualCardEntryViewModelLambda
        )

        val paymentViewModelActivityLambda = ViewModelDefinition14
        // Each payment, capture, void and refund flow registers a screen view model and an
        // activity view model under distinct types. The two are never the same instance.
        module.factory<PaymentActivityViewModel>(
            definition = paymentViewModelActivityLambda
        )

        val captureTransactionViewModelLambda = ViewModelDefinition15
        module.factory<CaptureTransactionViewModel>(
            definition = captureTransactionViewModelLambda
        )

        val captureTransactionViewModelActivityLambda = ViewModelDefinition16
        module.factory<CaptureTransactionActivityViewModel>(
            definition = captureTransactionViewModelActivityLambda
        )

        val voidTransactionViewModelLambda = ViewModelDefinition17
        module.factory<VoidTransactionViewModel>(
            definition = voidTransactionViewModelLambda
        )

        val voidTransactionViewModelActivityLambda = ViewModelDefinition18
        module.factory<VoidTransactionActivityViewModel>(
            definition = voidTransactionViewModelActivityLambda
        )

        val paymentCardActionViewModelLambda = ViewModelDefinition19
        module.factory<PaymentCardActionViewModel>(
            definition = paymentCardActionViewModelLambda
        )

        val paymentPartialApprovalViewModelLambda = ViewModelDefinition20
        module.factory<PaymentPartialApprovalViewModel>(
            definition = paymentPartialApprovalViewModelLambda
        )

        val refundTransactionViewModelLambda = ViewModelDefinition21
        module.factory<RefundTransactionViewModel>(
            definition = refundTransactionViewModelLambda
        )

        val refundTransactionViewModelActivityLambda = ViewModelDefinition22
        module.factory<RefundTransactionActivityViewModel>(
            definition = refundTransactionViewModelActivityLambda
        )

        val paymentServiceConnectionViewModelLambda = ViewModelDefinition23
        module.factory<PaymentServiceConnectionViewModel>(
            definition = paymentServiceConnectionViewModelLambda
        )
    }
}
