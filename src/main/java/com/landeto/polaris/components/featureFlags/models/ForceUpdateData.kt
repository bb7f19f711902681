package com.landeto.polaris.components.featureFlags.models

import java.io.Serializable

/**
 * Contains config data received from feature flag service for forcing updates in app
 */
data class ForceUpdateData(
    val minimumVersionCode: Int = 0,
    val alertMessage: Map<String, String> = emptyMap(),
    val alertActions: List<ForceUpdateAlertAction> = emptyList()
) : Serializable {
    /**
     * Title is keyed by language code like alertMessage; both fields default to empty values.
     */
    data class ForceUpdateAlertAction(
        val title: Map<String, String> = emptyMap(),
        val urlToOpen: String = ""
    ) : Serializable
}
