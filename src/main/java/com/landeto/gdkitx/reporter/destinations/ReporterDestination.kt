/*
 * Receives each metrics event with its extra attributes and sends it on.
 */
package com.landeto.gdkitx.reporter.destinations

import com.landeto.gdkitx.reporter.attributes.ReporterAttributeKey
import com.landeto.gdkitx.reporter.events.ReporterEvent

/**
 * Where metrics events are sent.
 */
interface ReporterDestination {
    fun report(event: ReporterEvent, attributes: Map<ReporterAttributeKey, String>)
}
