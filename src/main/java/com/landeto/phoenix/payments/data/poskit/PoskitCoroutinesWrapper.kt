/*
 * Turns the callback-based payment, order and device listener APIs into suspend functions. Each
 * function starts the call with a listener, then suspends until the listener resumes the coroutine
 * with a single result. Payment and order calls wrap outcomes in GDResult success or failure,
 * converting PoskitError with toException. The transaction and device calls hand the continuation
 * to listener-continuation classes that build their own result types. Cancellable variants pass
 * coroutine cancellation on to the handle the call returns, or disconnect the device.
 */
package com.landeto.phoenix.payments.data.poskit

import co.belvino.api.model.Order
import co.belvino.os.model.Payment
import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.logger.Logger
import com.landeto.phoenix.payments.domain.exception.PoskitCancelled
import com.landeto.phoenix.payments.domain.exception.toException
import com.landeto.phoenix.payments.domain.model.BelvinoOrder
import com.landeto.phoenix.payments.domain.model.poskit.DeviceConnectionResult
import com.landeto.phoenix.payments.domain.model.poskit.DeviceUpdateResult
import com.landeto.phoenix.payments.domain.model.poskit.TransactionResult
import com.landeto.phoenix.payments.domain.model.poskit.TransactionStatusResult
import com.landeto.phoenix.payments.domain.model.poskit.TransactionsSyncResult
import com.landeto.poskit.device.DeviceInterface
import com.landeto.poskit.models.PoskitError
import com.landeto.poskit.order.OrderListener
import com.landeto.poskit.order.repository.OrderInterface
import com.landeto.poskit.payment.PaymentInterface
import com.landeto.poskit.payment.listeners.PaymentStatusListener
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Uses plain suspendCoroutine and registers no cancellation handler, so cancelling the caller is
 * not seen here. The suspension ends only when the listener reports a cancel, an error or a
 * result.
 */
suspend fun PaymentInterface.processPayment(payment: Payment): GDResult<Payment> = suspendCoroutine {
    this.processPayment(payment, object : PaymentStatusListener {
        // A continuation may be resumed only once, and a second resume throws
        // IllegalStateException. This flag makes only the first callback count.
        private var resumed = false
        override fun onCancel(payment: Payment) {
            if (resumed) {
                return
            }
            resumed = true
            // A cancel from the payment flow arrives as a Failure holding PoskitCancelled, not as
            // coroutine cancellation, so callers must check the result.
            it.resume(GDResult.Failure(PoskitCancelled()))
        }

        override fun onError(payment: Payment?, error: PoskitError) {
            if (resumed) {
                return
            }
            resumed = true
            // The payment argument may be null and is ignored; only the error is converted.
            it.resume(GDResult.Failure(error.toException()))
        }

        override fun onResult(payment: Payment) {
            if (resumed) {
                return
            }
            resumed = true
            it.resume(GDResult.Success(payment))
        }

    })
}


suspend fun OrderInterface.createOrder(belvinoOrder: BelvinoOrder): GDResult<BelvinoOrder> =
    suspendCancellableCoroutine {
        // Sends the wrapped Order and wraps the Order it gets back in a new BelvinoOrder. The
        // returned handle is kept so cancellation can reach the request.
        val cancellable = this.createOrder(order = belvinoOrder.value, listener = object : OrderListener<Order> {
            private var resumed = false
            override fun onError(error: PoskitError) {
                if (resumed) {
                    return
                }
                resumed = true
                it.resume(GDResult.Failure(error.toException()))
            }

            override fun onSuccess(result: Order) {
                if (resumed) {
                    return
                }
                resumed = true
                it.resume(GDResult.Success(BelvinoOrder(result)))
            }
        })
        // Registered after the request starts. Cancelling the coroutine then cancels the request,
        // and a cancelled CancellableContinuation ignores any later resume.
        it.invokeOnCancellation { cancellable.cancel() }
    }

suspend fun OrderInterface.getOrder(id: String): GDResult<BelvinoOrder> =
    suspendCancellableCoroutine {
        // Follows the same pattern as createOrder, looking the order up by its id.
        val cancellable = this.getOrder(orderId = id, listener = object : OrderListener<Order> {
            private var resumed = false
            override fun onError(error: PoskitError) {
                if (resumed) {
                    return
                }
                resumed = true
                it.resume(GDResult.Failure(error.toException()))
            }

            override fun onSuccess(result: Order) {
                if (resumed) {
                    return
                }
                resumed = true
                it.resume(GDResult.Success(BelvinoOrder(result)))
            }

        })
        it.invokeOnCancellation { cancellable.cancel() }
    }

suspend fun PaymentInterface.syncTransactions(logger: Logger): TransactionsSyncResult =
    suspendCancellableCoroutine {
        // No cancellation handler is registered, so cancelling only stops the caller's wait; the
        // sync itself is not stopped from here.
        this.syncTransactions(TransactionsSyncedListenerContinuation(it, logger))
    }

suspend fun PaymentInterface.fetchTransaction(uuid: UUID): TransactionResult =
    suspendCancellableCoroutine {
        this.getTransaction(uuid, TransactionListenerContinuation(it))
    }

suspend fun PaymentInterface.refundTransaction(uuid: UUID): TransactionStatusResult =
    suspendCancellableCoroutine {
        // Refund and void share one listener type and both yield a TransactionStatusResult.
        this.refundTransaction(uuid, TransactionStatusListenerContinuation(it))
    }

suspend fun PaymentInterface.voidTransaction(uuid: UUID): TransactionStatusResult =
    suspendCancellableCoroutine {
        this.voidTransaction(uuid, TransactionStatusListenerContinuation(it))
    }

suspend fun DeviceInterface.connectLastKnownDevice(): DeviceConnectionResult =
    suspendCancellableCoroutine {
        // The listener is held in a variable so the same instance can be given to disconnect if
        // the coroutine is cancelled.
        val listener = DeviceConnectionListenerContinuation(it)
        this.connectLastKnownDevice(listener)
        it.invokeOnCancellation {
            // Cancelling a pending connection disconnects the device instead of cancelling a
            // handle, because connectLastKnownDevice returns none that is used here.
            this.disconnect(null, listener)
        }
    }

suspend fun DeviceInterface.fetchDeviceInfo(): DeviceUpdateResult =
    suspendCancellableCoroutine {
        val listener = DeviceUpdateListenerContinuation(it)
        val cancellable = this.fetchDeviceInfo(listener)
        it.invokeOnCancellation {
            cancellable.cancel()
        }
    }
