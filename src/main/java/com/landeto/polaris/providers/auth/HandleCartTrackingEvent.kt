/*
 * Turns cart tracking events into metrics events, one fixed Event per handled type. Impression,
 * error, success and done each write a single event with no extra properties. Any other type is
 * ignored.
 */
package com.landeto.polaris.providers.auth

import com.landeto.polaris.components.gdkit.cart.GdmCartApi
import com.landeto.polaris.components.gdkit.cart.GdmCartApi.CartTrackingEvent.CartTrackingEventType
import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.domain.metrics.models.Event

class HandleCartTrackingEvent(
    private val metricsWriter: MetricsWriter
) {

    operator fun invoke(cartTrackingEvent: GdmCartApi.CartTrackingEvent) {
        when (cartTrackingEvent.type) {
            CartTrackingEventType.IMPRESSION -> {
                metricsWriter.writeEvent(Event.CART_SCREEN_IMPRESSION)
            }

            CartTrackingEventType.ERROR -> {
                metricsWriter.writeEvent(Event.CART_ERROR_SCREEN_IMPRESSION)
            }

            CartTrackingEventType.SUCCESS -> {
                metricsWriter.writeEvent(Event.CART_SUCCESS)
            }

            CartTrackingEventType.DONE -> {
                metricsWriter.writeEvent(Event.CART_DONE_BUTTON_CLICK)
            }

            else -> {}
        }
    }
}
