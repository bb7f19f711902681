/*
 * Forwards capture outcomes to the TransactionStatusListener registered in CallbackManager under
 * CAPTURE_TRANSACTION. It also tells the activity to finish through a dismiss event.
 * setTransactionId must run before onCaptureTransactionError or onCaptureCancel, since both read
 * the lateinit transactionId. onCaptureTransactionComplete passes the Transaction instead.
 */
package com.landeto.poskit.payment.presentation.capture

import androidx.lifecycle.ViewModel
import co.belvino.api.model.Transaction
import com.landeto.gdkitx.livedata.LiveEvent
import com.landeto.poskit.callback.CallbackManager
import com.landeto.poskit.models.PoskitError
import com.landeto.poskit.payment.listeners.TransactionStatusListener
import java.util.UUID
import kotlin.Unit

internal class CaptureTransactionActivityViewModel : ViewModel() {

    val dismiss: LiveEvent<Unit> get() = _dismiss

    private val _dismiss = LiveEvent<Unit>()

    private lateinit var transactionId: UUID

    fun setTransactionId(transactionId: UUID) {
        this.transactionId = transactionId
    }

    fun onCaptureTransactionComplete(transaction: Transaction) {
        (CallbackManager.getCallBack(CallbackManager.RequestCode.CAPTURE_TRANSACTION) as TransactionStatusListener)
            .onResult(transaction)
    }

    fun onCaptureTransactionError(poskitError: PoskitError) {
        (CallbackManager.getCallBack(CallbackManager.RequestCode.CAPTURE_TRANSACTION) as TransactionStatusListener)
            .onError(transactionId, poskitError)
    }

    fun onCaptureCancel() {
        (CallbackManager.getCallBack(CallbackManager.RequestCode.CAPTURE_TRANSACTION) as TransactionStatusListener)
            .onCancel(transactionId)
    }

    fun onDialogDismiss() {
        // The activity observes this event and calls finish when it fires, so any dismissal of the
        // capture sheet, whether from success, cancel or the user, ends the activity.
        _dismiss.value = Unit
    }
}
