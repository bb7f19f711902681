/*
 * Creates and fetches orders through a remote order service and reports each result to a listener,
 * returning the launched coroutine as a Cancellable. Each call first gets a token through a
 * one-shot flow, and token failures go to listener.onError through onGDResultFailure. The service
 * is then called with a Bearer header and the active business id. createOrder retries network and
 * connection failures, while getOrder reports any failure at once. Every callback checks isActive,
 * so a cancelled call stays silent.
 */
package com.landeto.poskit.order.repository

import co.belvino.api.model.Order
import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.common.cancellable.Cancellable
import com.landeto.poskit.common.cancellable.toCancellable
import com.landeto.poskit.common.onGDResultFailure
import com.landeto.poskit.models.PoskitError
import com.landeto.poskit.order.OrderListener
import com.landeto.poskit.order.network.BelvinoOrderService
import com.landeto.poskit.provider.ActiveBusinessProvider
import com.landeto.poskit.token.TokenProcessor
import com.landeto.poskit.util.extensions.toPoskitError
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class OrderInterfaceImpl(
    private val coroutineScope: CoroutineScope,
    private val orderService: BelvinoOrderService,
    private val tokenProcessor: TokenProcessor,
    private val logger: Logger,
    private val activeBusinessProvider: ActiveBusinessProvider
) : OrderInterface {
    companion object {
        /**
         * Pause in milliseconds before each retry, so three retries add about 15 seconds of
         * waiting.
         */
        private const val delayBetweenRetries = 5000L
    }

    override fun createOrder(order: Order, listener: OrderListener<Order>): Cancellable {
        return coroutineScope.launch {
            // Made once per createOrder call, outside the flow, so every retry sends the same
            // request id.
            val requestId = UUID.randomUUID().toString()
            val flow = getTokenFlow()
                .onGDResultFailure { listener.onError(it as PoskitError) }
                .map {
                    // retry re-collects the whole upstream, so each attempt also fetches a fresh
                    // token from getTokenFlow before calling the service again.
                    orderService.createOrder(
                        "Bearer $it",
                        requestId,
                        activeBusinessProvider.getBusinessId(),
                        order,
                        true,
                        true,
                    )
                }.retry(3) { e ->
                    // Only network and connection errors are retried, after a pause
                    if (e is Exception && e.toPoskitError(logger).errorCode.let {
                            it == PoskitError.ErrorCode.NETWORK_ERROR || it == PoskitError.ErrorCode.CONNECTION_ERROR
                        }
                    ) {
                        // Returning true makes retry re-collect upstream after this pause.
                        delay(delayBetweenRetries)
                        true
                    } else {
                        // Any other error, or a network failure after the third retry, falls
                        // through to catch below.
                        false
                    }
                }.catch {
                    // The failure is wrapped as UNKNOWN with the original cause attached.
                    if (isActive) {
                        listener.onError(
                            PoskitError(
                                PoskitError.ErrorCode.UNKNOWN,
                                "Could not create order",
                                it
                            )
                        )
                    }
                }
            // The flow emits at most one order, so collectLatest acts like a plain collect here.
            flow.collectLatest {
                if (isActive) {
                    listener.onSuccess(it)
                }
            }
        }.toCancellable()
    }

    override fun getOrder(orderId: String, listener: OrderListener<Order>): Cancellable {
        return coroutineScope.launch {
            getTokenFlow()
                .onGDResultFailure { listener.onError(it as PoskitError) }
                .collectLatest {
                    if (isActive) {
                        // Catches any Throwable from the service call. The isActive check below
                        // keeps a cancelled job from reporting, and return@collectLatest skips
                        // onSuccess.
                        val order = try {
                            orderService.getOrder(
                                "Bearer $it",
                                activeBusinessProvider.getBusinessId(),
                                orderId,
                                activeBusinessProvider.getStoreId()
                            )
                        } catch (e: Throwable) {
                            if (isActive) {
                                listener.onError(
                                    PoskitError(
                                        PoskitError.ErrorCode.UNKNOWN,
                                        "Could not get order",
                                        e
                                    )
                                )
                            }
                            return@collectLatest
                        }
                        if (isActive) {
                            listener.onSuccess(order)
                        }
                    }
                }
        }.toCancellable()
    }

    /**
     * Cold flow: getToken runs again on every collection, not once per instance.
     */
    private fun getTokenFlow(): Flow<GDResult<String>> = flow {
        emit(tokenProcessor.getToken())
    }
}
