/*
 * Sends metrics events, either as typed Event values or as external events given by name and type,
 * each with an optional property map.
 */
package com.landeto.polaris.domain.metrics

import com.landeto.polaris.domain.metrics.models.Event

interface MetricsWriter {
    fun writeEvent(event: Event, properties: Map<String, String>? = null)
    fun writeExternalEvent(name: String, type: String, properties: Map<String, String>? = null)
}
