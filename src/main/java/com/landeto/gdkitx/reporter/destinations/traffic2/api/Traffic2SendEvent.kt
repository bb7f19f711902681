package com.landeto.gdkitx.reporter.destinations.traffic2.api

import com.landeto.gdkitx.GDResult

/**
 * Sends one event to the traffic service as query parameters.
 */
interface Traffic2SendEvent {
    suspend fun send(parameters: Map<String, String>): GDResult<Unit>
}
