/*
 * Relays refund outcomes to the listener registered for REFUND_TRANSACTION, and signals the
 * activity to finish.
 */
package com.landeto.poskit.payment.presentation.refund

import androidx.lifecycle.ViewModel
import co.belvino.api.model.Transaction
import com.landeto.gdkitx.livedata.LiveEvent
import com.landeto.poskit.callback.CallbackManager
import com.landeto.poskit.models.PoskitError
import com.landeto.poskit.payment.listeners.TransactionStatusListener
import java.util.UUID

internal class RefundTransactionActivityViewModel : ViewModel() {
    private val _dismiss = LiveEvent<Unit>()
    val dismiss: LiveEvent<Unit> get() = _dismiss
    /**
     * Read by onRefundTransactionError and onRefundCancel, so setTransactionId must run before
     * them.
     */
    private lateinit var transactionId: UUID

    fun setTransactionId(transactionId: UUID) {
        this.transactionId = transactionId
    }
    /**
     * Each callback is cast to TransactionStatusListener, which fails if another listener type was
     * registered under this code.
     */
    fun onRefundTransactionComplete(transaction: Transaction) {
        (CallbackManager.getCallBack(CallbackManager.RequestCode.REFUND_TRANSACTION) as TransactionStatusListener).onResult(transaction)
    }
    fun onRefundTransactionError(poskitError: PoskitError) {
        (CallbackManager.getCallBack(CallbackManager.RequestCode.REFUND_TRANSACTION) as TransactionStatusListener).onError(transactionId, poskitError)
    }
    fun onRefundCancel() {
        (CallbackManager.getCallBack(CallbackManager.RequestCode.REFUND_TRANSACTION) as TransactionStatusListener).onCancel(transactionId)
    }
    fun onDialogDismiss() {
        // Observed by RefundTransactionActivity, which finishes in response.
        _dismiss.value = Unit
    }
}
