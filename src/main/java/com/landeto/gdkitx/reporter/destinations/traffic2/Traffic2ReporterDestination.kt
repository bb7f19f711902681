/*
 * Turns each event into a flat parameter map and hands it to a Traffic2SendEvent on a background
 * coroutine, so report returns at once. Every event from one instance shares its visit id. The
 * user id is read when each send runs.
 */
package com.landeto.gdkitx.reporter.destinations.traffic2

import com.landeto.gdkitx.reporter.attributes.ReporterAttributeKey
import com.landeto.gdkitx.reporter.destinations.ReporterDestination
import com.landeto.gdkitx.reporter.destinations.traffic2.api.Traffic2SendEvent
import com.landeto.gdkitx.reporter.events.ReporterEvent
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Reports events to the traffic service within one visit ([visitGuid]), sending each in the
 * background. Properties go as one "usrin" value, pairs joined by "^" and key to value by ",".
 */
class Traffic2ReporterDestination(
    private val appIdentifier: String,
    private val deviceId: String,
    private val userId: () -> String?,
    private val sender: Traffic2SendEvent
) : ReporterDestination {
    /**
     * Generated once per instance, so a new instance starts a new visit.
     */
    val visitGuid: String = UUID.randomUUID().toString()
    /**
     * SupervisorJob keeps one failed send from cancelling the others in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun report(event: ReporterEvent, attributes: Map<ReporterAttributeKey, String>) {
        scope.launch {
            val parameters = mutableMapOf(
                "cvg" to visitGuid,
                "sitename" to appIdentifier,
                "mDeviceID" to deviceId,
                "event" to event.name,
                "event_type" to event.type
            )
            userId()?.let { parameters["shopperId"] = it }
            if (event.properties.isNotEmpty()) {
                // For example, properties a=1 and b=2 give usrin "a,1^b,2", in the map's iteration
                // order.
                parameters["usrin"] = event.properties.entries.joinToString("^") { "${it.key},${it.value}" }
            }
            // Attributes are written last, so one keyed like a built-in parameter, such as
            // "event", replaces it.
            attributes.forEach { (key, value) -> parameters[key.key] = value }
            sender.send(parameters)
        }
    }
}
