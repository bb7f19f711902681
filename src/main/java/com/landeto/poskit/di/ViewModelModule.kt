/*
 * Registers the payment and card-reader pairing view models with Koin, along with a shared error
 * message provider and a pairing delegate. Each bare get() resolves its dependency from the Koin
 * graph by the type the constructor parameter expects. So reordering constructor parameters of
 * different types only needs the definitions here to compile again. ViewModel definitions follow
 * the Android ViewModel lifecycle of whoever requests them.
 */
package com.landeto.poskit.di

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.analytics.AnalyticService
import com.landeto.poskit.device.presentation.pairing.search.PairingCardReaderListViewModelDelegateImpl
import com.landeto.poskit.payment.presentation.capture.CaptureTransactionActivityViewModel
import com.landeto.poskit.payment.presentation.capture.CaptureTransactionViewModel
import com.landeto.poskit.payment.presentation.cardaction.PaymentCardActionViewModel
import com.landeto.poskit.payment.presentation.manualentry.ManualCardEntryViewModel
import com.landeto.poskit.payment.presentation.partialapproval.PaymentPartialApprovalViewModel
import com.landeto.poskit.payment.presentation.processpayment.PaymentActivityViewModel
import com.landeto.poskit.payment.presentation.receipt.ReceiptViewModel
import com.landeto.poskit.payment.presentation.selectmethod.PaymentSelectMethodViewModel
import com.landeto.poskit.payment.presentation.sellercustomerfacing.SellerCustomerFacingViewModel
import com.landeto.poskit.payment.presentation.voidtransaction.VoidTransactionActivityViewModel
import com.landeto.poskit.payment.presentation.voidtransaction.VoidTransactionViewModel
import com.landeto.poskit.payment.processor.receipt.ReceiptProcessor
import com.landeto.poskit.payment.processor.transaction.TransactionProcessor
import com.landeto.poskit.payment.usecase.ValidateEmailUseCase
import com.landeto.poskit.payment.usecase.ValidatePhoneUseCase
import com.landeto.poskit.provider.ActiveBusinessProvider
import com.landeto.poskit.provider.ErrorMessageProvider
import com.landeto.poskit.token.TokenProcessor
import com.landeto.poskit.util.CommonAmountInputManager
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule = module {
    // Declared with single, so every consumer in this Koin container shares one
    // ErrorMessageProvider instance rather than each view model building its own.
    single { ErrorMessageProvider(get()) }
    viewModel { PaymentSelectMethodViewModel(get(), get(), get(), get(), get(), get()) }
    // A factory gives each request a new delegate, so delegates hold no state shared between
    // pairing screens.
    factory { PairingCardReaderListViewModelDelegateImpl(get(), get(), get(), get()) }
    viewModel { SellerCustomerFacingViewModel(get()) }
    viewModel {
        // Dependencies are resolved in this order; the amount input manager is passed third.
        val application: Application = get()
        val handle: SavedStateHandle = get()
        val validateEmailUseCase: ValidateEmailUseCase = get()
        val validatePhoneUseCase: ValidatePhoneUseCase = get()
        val analyticService: AnalyticService = get()
        val logger: Logger = get()
        val tokenProcessor: TokenProcessor = get()
        val transactionProcessor: TransactionProcessor = get()
        val receiptProcessor: ReceiptProcessor = get()
        val activeBusinessProvider: ActiveBusinessProvider = get()
        val amountInputManager: CommonAmountInputManager = get()
        // Arguments are positional. Swapping two of them with the same type would compile but
        // inject the wrong object, so keep this order in step with the constructor.
        ReceiptViewModel(
            application, handle, amountInputManager, validateEmailUseCase, validatePhoneUseCase, analyticService,
            logger, tokenProcessor, transactionProcessor, receiptProcessor, activeBusinessProvider
        )
    }
    viewModel { ManualCardEntryViewModel(get(), get(), get(), get(), get()) }
    // Activity-level view models here take no constructor dependencies, so nothing is resolved
    // from the graph for them.
    viewModel { PaymentActivityViewModel() }
    viewModel { CaptureTransactionViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel { CaptureTransactionActivityViewModel() }
    viewModel { VoidTransactionViewModel(get(), get(), get(), get(), get(), get(), get()) }
    viewModel { VoidTransactionActivityViewModel() }
    viewModel { PaymentCardActionViewModel() }
    // Needs one graph-resolved dependency, which Koin picks by the constructor parameter's type.
    viewModel { PaymentPartialApprovalViewModel(get()) }
}
