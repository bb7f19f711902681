/*
 * Turns void outcomes from the sheet into calls on the TransactionStatusListener that
 * CallbackManager holds under VOID_TRANSACTION. It also emits the dismiss event that the activity
 * uses to finish. Success passes the voided transaction, while error and cancel pass the stored
 * transactionId instead.
 */
package com.landeto.poskit.payment.presentation.voidtransaction

import androidx.lifecycle.ViewModel
import co.belvino.api.model.Transaction
import com.landeto.gdkitx.livedata.LiveEvent
import com.landeto.poskit.callback.CallbackManager
import com.landeto.poskit.models.PoskitError
import com.landeto.poskit.payment.listeners.TransactionStatusListener
import java.util.UUID

internal class VoidTransactionActivityViewModel : ViewModel() {
    private val _dismiss: LiveEvent<Unit> = LiveEvent()
    val dismiss: LiveEvent<Unit>
        get() = _dismiss

    /**
     * Set by the activity in processIntent. Error and cancel read it, so it must be set before
     * they run, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var transactionId: UUID

    fun onVoidTransactionComplete(transaction: Transaction) {
        // The callback registered under VOID_TRANSACTION must be a TransactionStatusListener, or
        // this cast throws.
        val callback = CallbackManager.getCallBack(CallbackManager.RequestCode.VOID_TRANSACTION) as TransactionStatusListener
        callback.onResult(transaction)
    }

    fun onVoidTransactionError(poskitError: PoskitError) {
        val callback = CallbackManager.getCallBack(CallbackManager.RequestCode.VOID_TRANSACTION) as TransactionStatusListener
        callback.onError(transactionId, poskitError)
    }

    fun onCancelVoid() {
        val callback = CallbackManager.getCallBack(CallbackManager.RequestCode.VOID_TRANSACTION) as TransactionStatusListener
        callback.onCancel(transactionId)
    }

    fun onDialogDismiss() {
        _dismiss.value = Unit
    }
}
