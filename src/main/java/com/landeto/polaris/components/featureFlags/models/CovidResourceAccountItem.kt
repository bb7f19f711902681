/*
 * Serializable item holding an id, an enabled flag, a string-keyed label map and a URL string.
 */
package com.landeto.polaris.components.featureFlags.models

import java.io.Serializable

data class CovidResourceAccountItem(
    val id: String,
    val isEnabled: Boolean,
    val label: Map<String, String>,
    val actionUrl: String
) : Serializable
