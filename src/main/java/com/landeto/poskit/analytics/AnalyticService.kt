package com.landeto.poskit.analytics

/**
 * Callers may leave out attributes; the default sends an empty map.
 */
interface AnalyticService {
    /**
     * Reports a Poskit event.
     *
     * @param event an [Event] to be reported.
     * @param attributes any additional attributes to include with the event.
     */
    fun report(event: Event, attributes: Map<String, String> = emptyMap())
}
