/*
 * Builds the Koin bindings for the pairing and payment screens: invoking the object on a Module
 * adds one singleton and a set of factory definitions to it. Each definition is a lambda that Koin
 * runs with a Scope receiver, so every get() inside it resolves one constructor argument by its
 * inferred parameter type, and only when an instance is requested. Because resolution is deferred,
 * the order of registrations here does not matter, but every dependency must be bound somewhere in
 * the same Koin application before the first lookup.
 */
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
import org.koin.core.definition.Definition
import org.koin.core.module.Module

/**
 * Registers the error message provider as a singleton and the view models and
 * their delegates as factories in the root scope of the given Koin module.
 */
internal object ViewModelModuleLambda : Function1<Module, Unit> {
    /**
     * Because the object is a Function1<Module, Unit>, it can be passed wherever a Module.() ->
     * Unit declaration is accepted.
     */
    override fun invoke(module: Module) {
        // The single get() resolves ErrorMessageProvider's one constructor argument from the
        // current scope when the provider is created.
        val errorMessageProviderLambda: Definition<ErrorMessageProvider> = { ErrorMessageProvider(get()) }
        // A single is built on the first request and then shared, so every consumer asking for
        // ErrorMessageProvider receives the same instance.
        module.single<ErrorMessageProvider>(definition = errorMessageProviderLambda)

        // There are four get() calls, one per constructor parameter; a missing binding for any of
        // them fails when this delegate is first requested, not here at registration.
        val pairingCardReaderListViewModelDelegateImplLambda: Definition<PairingCardReaderListViewModelDelegateImpl> = {
            PairingCardReaderListViewModelDelegateImpl(get(), get(), get(), get())
        }
        // The binding is keyed by the implementation class, so callers must ask for
        // PairingCardReaderListViewModelDelegateImpl itself; requesting an interface it implements
        // would not match this definition.
        module.factory<PairingCardReaderListViewModelDelegateImpl>(
            definition = pairingCardReaderListViewModelDelegateImplLambda
        )

        // This entry and the others below that pass a named Definition value behave like the local
        // lambdas: a factory returns a new instance on every lookup.
        module.factory<PairingCardReaderConnectionViewModelDelegateImpl>(
            definition = PairingCardReaderConnectionViewModelDelegateDefinition
        )

        // Unlike the two Impl entries above, this one is keyed by CardReaderInfoViewModelDelegate,
        // which is the exact type consumers must request.
        module.factory<CardReaderInfoViewModelDelegate>(
            definition = CardReaderInfoViewModelDelegateDefinition
        )

        module.factory<PairingViewModel>(
            definition = PairingViewModelDefinition
        )

        module.factory<CashTransactionViewModel>(
            definition = CashTransactionViewModelDefinition
        )

        module.factory<CollectTipAndSignatureViewModel>(
            definition = CollectTipAndSignatureViewModelDefinition
        )

        module.factory<PaymentViewModel>(
            definition = PaymentViewModelDefinition
        )

        module.factory<QRCodeGeneratorViewModel>(
            definition = QRCodeGeneratorViewModelDefinition
        )

        // Each of the six constructor arguments is resolved by its parameter type, so a change to
        // the constructor signature needs a matching change to the number of get() calls.
        val paymentSelectMethodViewModelLambda: Definition<PaymentSelectMethodViewModel> = {
            PaymentSelectMethodViewModel(get(), get(), get(), get(), get(), get())
        }
        module.factory<PaymentSelectMethodViewModel>(
            definition = paymentSelectMethodViewModelLambda
        )

        val sellerCustomerFacingViewModelLambda: Definition<SellerCustomerFacingViewModel> = { SellerCustomerFacingViewModel(get()) }
        module.factory<SellerCustomerFacingViewModel>(
            definition = sellerCustomerFacingViewModelLambda
        )

        // All eleven dependencies are looked up again on every request, since a factory keeps no
        // instance between lookups.
        val receiptViewModelLambda: Definition<ReceiptViewModel> = {
            ReceiptViewModel(
                get(), get(), get(), get(), get(), get(),
                get(), get(), get(), get(), get()
            )
        }
        module.factory<ReceiptViewModel>(
            definition = receiptViewModelLambda
        )

        val manualCardEntryViewModelLambda: Definition<ManualCardEntryViewModel> = { ManualCardEntryViewModel(get(), get(), get(), get(), get()) }
        module.factory<ManualCardEntryViewModel>(
            definition = manualCardEntryViewModelLambda
        )

        // Even with no dependencies this is a factory, so each request constructs a fresh
        // PaymentActivityViewModel rather than reusing one; the capture and void activity view
        // models below follow the same pattern.
        val paymentViewModelActivityLambda: Definition<PaymentActivityViewModel> = { PaymentActivityViewModel() }
        module.factory<PaymentActivityViewModel>(
            definition = paymentViewModelActivityLambda
        )

        val captureTransactionViewModelLambda: Definition<CaptureTransactionViewModel> = {
            CaptureTransactionViewModel(get(), get(), get(), get(), get(), get())
        }
        module.factory<CaptureTransactionViewModel>(
            definition = captureTransactionViewModelLambda
        )

        val captureTransactionViewModelActivityLambda: Definition<CaptureTransactionActivityViewModel> = { CaptureTransactionActivityViewModel() }
        module.factory<CaptureTransactionActivityViewModel>(
            definition = captureTransactionViewModelActivityLambda
        )

        val voidTransactionViewModelLambda: Definition<VoidTransactionViewModel> = {
            VoidTransactionViewModel(get(), get(), get(), get(), get(), get(), get())
        }
        module.factory<VoidTransactionViewModel>(
            definition = voidTransactionViewModelLambda
        )

        val voidTransactionViewModelActivityLambda: Definition<VoidTransactionActivityViewModel> = { VoidTransactionActivityViewModel() }
        module.factory<VoidTransactionActivityViewModel>(
            definition = voidTransactionViewModelActivityLambda
        )

        val paymentCardActionViewModelLambda: Definition<PaymentCardActionViewModel> = { PaymentCardActionViewModel() }
        module.factory<PaymentCardActionViewModel>(
            definition = paymentCardActionViewModelLambda
        )

        // One dependency is resolved through get(), while the PaymentCardActionViewModel entry
        // above takes none.
        val paymentPartialApprovalViewModelLambda: Definition<PaymentPartialApprovalViewModel> = { PaymentPartialApprovalViewModel(get()) }
        module.factory<PaymentPartialApprovalViewModel>(
            definition = paymentPartialApprovalViewModelLambda
        )

        module.factory<RefundTransactionViewModel>(
            definition = RefundTransactionViewModelDefinition
        )

        module.factory<RefundTransactionActivityViewModel>(
            definition = RefundTransactionActivityViewModelDefinition
        )

        // This is the last registration: the function returns Unit, so the module is changed in
        // place and nothing is handed back to the caller.
        module.factory<PaymentServiceConnectionViewModel>(
            definition = PaymentServiceConnectionViewModelDefinition
        )
    }
}
