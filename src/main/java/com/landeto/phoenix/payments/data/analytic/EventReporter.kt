/*
 * Forwards each event and its attributes, empty by default, to the injected emitEvent callback.
 */
package com.landeto.phoenix.payments.data.analytic

class EventReporter(
    private val emitEvent: (event: Event, attributes: Map<String, String>) -> Unit
) {
    fun report(event: Event, attributes: Map<String, String> = emptyMap()) {
        emitEvent(event, attributes)
    }
}
