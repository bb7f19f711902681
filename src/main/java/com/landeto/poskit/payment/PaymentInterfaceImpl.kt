/*
 * Starts payment screens and runs transaction lookups on behalf of the payment API. The payment,
 * refund, void, capture and verify methods first store the caller's listener in CallbackManager
 * under a request code and then start the matching activity. That way the listener is registered
 * before the screen opens. The single-transaction and search lookups get an access token, call
 * TransactionProcessor with the active business's IDs, and report to the listener from a coroutine
 * in the application scope. Each lookup returns a Cancellable that wraps its job. Syncing is
 * handed off to TransactionsSyncService.
 */
package com.landeto.poskit.payment

import android.content.Context
import android.content.Intent

import co.belvino.api.model.CustomFundingSourceType
import co.belvino.api.model.EntryMode
import co.belvino.api.model.FundingSourceType
import co.belvino.api.model.TransactionAction
import co.belvino.api.model.TransactionStatus
import co.belvino.os.model.Payment

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.business.model.StoreId
import com.landeto.poskit.callback.CallbackManager
import com.landeto.poskit.common.FilterType
import com.landeto.poskit.common.SortOrder
import com.landeto.poskit.common.TransactionFilterSourceType
import com.landeto.poskit.common.TransactionsSort
import com.landeto.poskit.common.cancellable.Cancellable
import com.landeto.poskit.common.cancellable.toCancellable
import com.landeto.poskit.models.PoskitError
import com.landeto.poskit.models.PoskitException
import com.landeto.poskit.payment.listeners.ChooseAnotherMethodListener
import com.landeto.poskit.payment.listeners.PaymentStatusListener
import com.landeto.poskit.payment.listeners.TransactionListener
import com.landeto.poskit.payment.listeners.TransactionSearchListener
import com.landeto.poskit.payment.listeners.TransactionStatusListener
import com.landeto.poskit.payment.listeners.TransactionsListener
import com.landeto.poskit.payment.listeners.TransactionsSyncListener
import com.landeto.poskit.payment.listeners.VerifyCardListener
import com.landeto.poskit.payment.payments.enums.PaymentAction
import com.landeto.poskit.payment.presentation.capture.CaptureTransactionActivity
import com.landeto.poskit.payment.presentation.processpayment.PaymentActivity
import com.landeto.poskit.payment.presentation.refund.RefundTransactionActivity
import com.landeto.poskit.payment.presentation.voidtransaction.VoidTransactionActivity
import com.landeto.poskit.payment.processor.transaction.TransactionProcessor
import com.landeto.poskit.payment.processor.transaction.TransactionsSyncService
import com.landeto.poskit.provider.ActiveBusinessProvider
import com.landeto.poskit.token.TokenProcessor
import com.landeto.poskit.util.extensions.toPoskitError

import java.util.Calendar
import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Implementation of PaymentInterface
 *
 * @param context app context
 * @param transactionProcessor payments access
 * @param activeBusinessProvider business and store values for current context
 * @param applicationCoroutineScope for fire-and-forget tasks
 */
internal class PaymentInterfaceImpl(
    private val context: Context,
    private val transactionProcessor: TransactionProcessor,
    private val tokenProcessor: TokenProcessor,
    private val logger: Logger,
    private val activeBusinessProvider: ActiveBusinessProvider,
    private val applicationCoroutineScope: CoroutineScope
) : PaymentInterface {
    /**
     * Keeps one choose-another-method listener. The request code is cleared before registering, so
     * the listener held afterwards is the one passed here, whatever was registered before.
     */
    override fun registerChooseAnotherMethodCallback(listener: ChooseAnotherMethodListener) {
        CallbackManager.unregisterCallback(CallbackManager.RequestCode.CHOOSE_ANOTHER_METHOD)
        CallbackManager.registerCallBack(CallbackManager.RequestCode.CHOOSE_ANOTHER_METHOD, listener)
    }

    override fun processPayment(
        payment: Payment,
        listener: PaymentStatusListener
    ) {
        // The listener is registered before the activity starts, so it is already held under
        // PROCESS_PAYMENT when the payment screen begins. Unlike
        // registerChooseAnotherMethodCallback, nothing is unregistered first.
        CallbackManager.registerCallBack(CallbackManager.RequestCode.PROCESS_PAYMENT, listener)
        context.startActivity(
            PaymentActivity.createIntent(
                context,
                PaymentAction.PROCESS_PAYMENT,
                payment
            )
        )
    }

    override fun refundTransaction(
        transactionId: UUID,
        listener: TransactionStatusListener
    ) {
        // Refund, void and capture each register under their own request code. Their activities
        // receive only the transaction ID, so the screen works from that ID alone.
        CallbackManager.registerCallBack(CallbackManager.RequestCode.REFUND_TRANSACTION, listener)
        context.startActivity(
            RefundTransactionActivity.createIntent(
                context,
                transactionId
            )
        )
    }

    override fun voidTransaction(
        transactionId: UUID,
        listener: TransactionStatusListener
    ) {
        // Same pattern as refund, keyed by VOID_TRANSACTION, so a void listener and a refund
        // listener can be registered at the same time.
        CallbackManager.registerCallBack(CallbackManager.RequestCode.VOID_TRANSACTION, listener)
        context.startActivity(
            VoidTransactionActivity.createIntent(
                context,
                transactionId
            )
        )
    }

    override fun captureTransaction(
        transactionId: UUID,
        listener: TransactionStatusListener
    ) {
        // Same pattern again, keyed by CAPTURE_TRANSACTION, and the capture screen gets only the
        // transaction ID.
        CallbackManager.registerCallBack(CallbackManager.RequestCode.CAPTURE_TRANSACTION, listener)
        context.startActivity(
            CaptureTransactionActivity.createIntent(
                context,
                transactionId
            )
        )
    }

    override fun verifyCard(listener: VerifyCardListener) {
        // Verification reuses the PROCESS_PAYMENT request code, so this listener occupies the same
        // slot as a processPayment listener. The two flows are told apart only by the
        // PaymentAction passed to PaymentActivity.
        CallbackManager.registerCallBack(CallbackManager.RequestCode.PROCESS_PAYMENT, listener)
        // Card verification is sent as a zero-amount, authorization-only payment with the VERIFY
        // action. The currency is fixed to USD whatever the store uses.
        val payment = Payment().apply {
            amount = 0
            authzOnly = true
            action = TransactionAction.VERIFY
            currency = "USD"
        }
        context.startActivity(
            PaymentActivity.createIntent(
                context,
                PaymentAction.VERIFY_CARD,
                payment
            )
        )
    }

    override fun getTransaction(
        transactionId: UUID,
        listener: TransactionListener
    ): Cancellable {
        // Launched in the application scope; the returned Cancellable cancels the job.
        val job = applicationCoroutineScope.launch {
            // A token is needed before any remote lookup, so a token failure ends the job without
            // calling the processor.
            val token = tokenProcessor.getToken()

            when (token) {
                is GDResult.Success -> {
                    // The processor's exceptions are caught here. Catching Throwable also catches
                    // cancellation, but after a cancel isActive is false, so the listener hears
                    // nothing. For example, if cancel() runs mid-request, no callback fires.
                    val result = try {
                        transactionProcessor.getTransaction(
                            businessId = activeBusinessProvider.getBusinessId(),
                            storeId = activeBusinessProvider.getStoreId(),
                            transactionId = transactionId,
                            accessToken = token.value
                        )
                    } catch (e: Throwable) {
                        println(e)
                        // Ordinary exceptions are mapped through toPoskitError with the logger.
                        // Anything else, such as an Error subclass, is wrapped as an UNKNOWN
                        // PoskitError that keeps the original throwable.
                        if (isActive) when (e) {
                            is java.lang.Exception -> listener.onError(
                                e.toPoskitError(logger)
                            )
                            else -> listener.onError(
                                PoskitError(
                                    errorCode = PoskitError.ErrorCode.UNKNOWN,
                                    throwable = e
                                )
                            )
                        }
                        // Returning here stops the result handling below from running after an
                        // error has already been reported.
                        return@launch
                    }
                    // A Failure result is reported as UNKNOWN without its own error attached, so
                    // the listener cannot see what the processor returned.
                    if (isActive) when (result) {
                        is GDResult.Success -> listener.onSuccess(result.value)
                        is GDResult.Failure -> listener.onError(
                            PoskitError(errorCode = PoskitError.ErrorCode.UNKNOWN)
                        )
                    }
                }
                is GDResult.Failure -> {
                    // The token error is cast to PoskitError and passed on directly. Unlike the
                    // branches above, there is no isActive check here.
                    listener.onError(token.error as PoskitError)
                }
            }
        }
        // Cancelling the returned value cancels the coroutine. With it, every later listener call
        // that is guarded by isActive is suppressed.
        return job.toCancellable()
    }

    override fun getTransactions(
        selectionArgs: Map<FilterType, Any>?,
        sortType: FilterType?,
        sortOrder: SortOrder?,
        limit: Int?,
        offset: Int?,
        listener: TransactionsListener
    ): Cancellable {
        // Launched in the application scope; the returned Cancellable cancels the job.
        val job = applicationCoroutineScope.launch {
            // This listing needs no token and passes only the business ID, not the store ID. All
            // filter, sort and paging arguments may be null and are forwarded unchanged.
            val transactions =
                try {
                    transactionProcessor.loadTransactions(
                        businessId = activeBusinessProvider.getBusinessId(),
                        selectionArgs = selectionArgs,
                        sortType = sortType,
                        sortOrder = sortOrder,
                        limit = limit,
                        offset = offset
                    )
                } catch (e: Throwable) {
                    // The raw Throwable reaches the listener without being mapped to a
                    // PoskitError. If the job was cancelled, it is dropped.
                    if (isActive)
                        listener.onError(e)
                    return@launch
                }
            // Success is delivered only if the job was not cancelled while the load ran.
            if (isActive)
                listener.onSuccess(transactions)
        }
        return job.toCancellable()
    }

    /**
     * Returns nothing cancellable. The listener goes to the service's enqueued work along with an
     * Intent that targets TransactionsSyncService.
     */
    override fun syncTransactions(listener: TransactionsSyncListener) {
        val intent = Intent(context, TransactionsSyncService::class.java)
        TransactionsSyncService.enqueueWork(context, intent, listener)
    }

    @Suppress("LongParameterList", "CyclomaticComplexMethod", "LongMethod")
    override fun searchTransactions(
        transactionUuid: UUID?,
        transactionUuids: List<UUID>?,
        storeId: StoreId,
        storeIds: List<StoreId>?,
        action: TransactionAction?,
        actions: List<TransactionAction>?,
        statuses: List<TransactionStatus>?,
        transactionFilterSource: TransactionFilterSourceType?,
        authOnly: Boolean?,
        customerUserId: String?,
        customerUserIds: List<String>?,
        fundingSourceType: FundingSourceType?,
        customFundingProvider: String?,
        customFundingType: CustomFundingSourceType?,
        derivedStatuses: List<String>?,
        deviceId: String?,
        deviceIds: List<String>?,
        employeeUserId: String?,
        entryMode: EntryMode?,
        invoiceId: String?,
        olsOrderId: String?,
        orderUuid: UUID?,
        orderUuids: List<UUID>?,
        requestId: String?,
        requestIds: List<String>?,
        sourceApp: String?,
        query: String?,
        startDate: Calendar?,
        endDate: Calendar?,
        page: Int?,
        size: Int?,
        sortBy: TransactionsSort?,
        sortOrder: SortOrder?,
        listener: TransactionSearchListener
    ): Cancellable {
        // Launched in the application scope; the returned Cancellable cancels the job.
        val job = applicationCoroutineScope.launch {
            // As in getTransaction, the token must be fetched first. Only on success is the search
            // sent to the processor.
            val token = tokenProcessor.getToken()
            when (token) {
                is GDResult.Success -> {
                    val transactions = try {
                            // Every filter is forwarded unchanged alongside the token and the
                            // active business ID. Here storeId comes from the caller rather than
                            // from activeBusinessProvider, so a search can target a store other
                            // than the active one.
                            transactionProcessor.searchTransactions(
                                accessToken = token.value,
                                businessId = activeBusinessProvider.getBusinessId(),
                                transactionUuid = transactionUuid,
                                transactionUuids = transactionUuids,
                                storeId = storeId,
                                storeIds = storeIds,
                                action = action,
                                actions = actions,
                                statuses = statuses,
                                transactionFilterSource = transactionFilterSource,
                                authOnly = authOnly,
                                customerUserId = customerUserId,
                                customerUserIds = customerUserIds,
                                fundingSourceType = fundingSourceType,
                                customFundingProvider = customFundingProvider,
                                customFundingType = customFundingType,
                                derivedStatuses = derivedStatuses,
                                deviceId = deviceId,
                                deviceIds = deviceIds,
                                employeeUserId = employeeUserId,
                                entryMode = entryMode,
                                invoiceId = invoiceId,
                                olsOrderId = olsOrderId,
                                orderUuid = orderUuid,
                                orderUuids = orderUuids,
                                requestId = requestId,
                                requestIds = requestIds,
                                sourceApp = sourceApp,
                                query = query,
                                startDate = startDate,
                                endDate = endDate,
                                page = page,
                                size = size,
                                sortBy = sortBy,
                                sortOrder = sortOrder
                            )
                    } catch (e: Throwable) {
                        // As in getTransactions, the caught Throwable is passed through unmapped,
                        // and only while the job is still active.
                        if (isActive)
                            listener.onError(e)
                        return@launch
                    }
                    // Results are delivered only if the search was not cancelled in the meantime.
                    if (isActive)
                        listener.onSuccess(transactions)
                }
                is GDResult.Failure -> {
                    // Here the token error is wrapped in a PoskitException, because this
                    // listener's onError takes a throwable. getTransaction, by contrast, hands
                    // over the PoskitError itself.
                    listener.onError(
                        PoskitException(token.error as PoskitError)
                    )
                }
            }
        }
        // Same cancellation handle as the other lookups. Cancelling it suppresses the guarded
        // success and error callbacks.
        return job.toCancellable()
    }
}
