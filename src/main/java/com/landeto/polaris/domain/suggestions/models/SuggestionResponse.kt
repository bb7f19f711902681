/*
 * Serializable suggestion payload holding display text as string-keyed maps, an action URI,
 * targeting rules, a version string and an integer weight.
 */
package com.landeto.polaris.domain.suggestions.models

import java.io.Serializable

data class SuggestionResponse(
    val id: String,
    val backgroundUrl: String,
    val iconUrl: String,
    val message: Map<String, String>,
    val buttonTitle: Map<String, String>,
    val actionUri: String,
    val alternateActionTitle: Map<String, String>? = null,
    val rules: SuggestionRules,
    val version: String,
    val weight: Int
) : Serializable
