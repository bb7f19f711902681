/*
 * Sets the Braze user and logs named events with string properties.
 */
package com.landeto.polaris.components.api.metrics

interface BrazeProvider {
    fun setUserId(id: String)
    fun track(event: String, params: Map<String, String>)
}
