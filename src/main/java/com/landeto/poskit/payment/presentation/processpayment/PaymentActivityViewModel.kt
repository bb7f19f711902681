/*
 * Keeps the payment and requested action for PaymentActivity and routes the flow's outcome to the
 * callback stored in CallbackManager under PROCESS_PAYMENT. The action chooses the listener type
 * the callback is cast to: PaymentStatusListener for PROCESS_PAYMENT, which also receives the
 * payment, or VerifyCardListener for VERIFY_CARD. Any other action is ignored.
 */
package com.landeto.poskit.payment.presentation.processpayment

import androidx.lifecycle.ViewModel
import co.belvino.os.model.Payment
import com.landeto.gdkitx.livedata.LiveEvent
import com.landeto.poskit.callback.CallbackManager
import com.landeto.poskit.models.PoskitError
import com.landeto.poskit.payment.listeners.PaymentStatusListener
import com.landeto.poskit.payment.listeners.VerifyCardListener
import com.landeto.poskit.payment.payments.enums.PaymentAction

internal class PaymentActivityViewModel : ViewModel() {

    /**
     * Null until setPayment runs; any PROCESS_PAYMENT result that arrives before then throws
     * IllegalStateException.
     */
    private var payment: Payment? = null
    /**
     * The default NULL falls into the empty else branch of all three result methods.
     */
    var paymentAction: PaymentAction = PaymentAction.NULL

    private val _dismiss = LiveEvent<Unit>()
    val dismiss: LiveEvent<Unit>
        get() = _dismiss

    fun setPayment(payment: Payment) {
        this.payment = payment
    }

    fun onPaymentComplete() {
        when (paymentAction) {
            PaymentAction.PROCESS_PAYMENT -> {
                (CallbackManager.getCallBack(CallbackManager.RequestCode.PROCESS_PAYMENT) as PaymentStatusListener)
                    .onResult(payment ?: throw IllegalStateException("Payment was never set"))
            }
            // VERIFY_CARD reads the same PROCESS_PAYMENT slot, so the stored callback must
            // implement VerifyCardListener or this cast throws ClassCastException.
            PaymentAction.VERIFY_CARD -> {
                (CallbackManager.getCallBack(CallbackManager.RequestCode.PROCESS_PAYMENT) as VerifyCardListener)
                    .onSuccess()
            }
            else -> {}
        }
    }

    /**
     * This uses the same routing as onPaymentComplete; the error goes to both listener types, but
     * only PaymentStatusListener also gets the payment.
     */
    fun onPaymentError(poskitError: PoskitError) {
        when (paymentAction) {
            PaymentAction.PROCESS_PAYMENT -> {
                (CallbackManager.getCallBack(CallbackManager.RequestCode.PROCESS_PAYMENT) as PaymentStatusListener)
                    .onError(payment ?: throw IllegalStateException("Payment was never set"), poskitError)
            }
            PaymentAction.VERIFY_CARD -> {
                (CallbackManager.getCallBack(CallbackManager.RequestCode.PROCESS_PAYMENT) as VerifyCardListener)
                    .onError(poskitError)

            }
            else -> {}
        }
    }

    /**
     * Cancellation follows the same rules: it throws if a PROCESS_PAYMENT payment was never set,
     * and it does nothing for other actions.
     */
    fun onPaymentCancel() {
        when (paymentAction) {
            PaymentAction.PROCESS_PAYMENT -> {
                (CallbackManager.getCallBack(CallbackManager.RequestCode.PROCESS_PAYMENT) as PaymentStatusListener)
                    .onCancel(payment ?: throw IllegalStateException("Payment was never set"))
            }
            PaymentAction.VERIFY_CARD -> {
                (CallbackManager.getCallBack(CallbackManager.RequestCode.PROCESS_PAYMENT) as VerifyCardListener)
                    .onCancel()
            }
            else -> {}
        }
    }

    /**
     * PaymentActivity observes this event and finishes itself, so this is the single path from a
     * dismissed dialog to closing the activity.
     */
    fun onDialogDismiss() {
        _dismiss.value = Unit
    }

}
