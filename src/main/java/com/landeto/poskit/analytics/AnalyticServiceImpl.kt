/*
 * Forwards each reported event and its attributes, unchanged, to the function given at
 * construction.
 */
package com.landeto.poskit.analytics

class AnalyticServiceImpl(private val poskitEvent: (Event, Map<String, String>) -> Unit) : AnalyticService {

    override fun report(event: Event, attributes: Map<String, String>) {
        poskitEvent(event, attributes)
    }
}
