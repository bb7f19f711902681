/*
 * Targeting rules that pair a website status and type with an optional list of markets.
 */
package com.landeto.polaris.domain.suggestions.models

import java.io.Serializable

data class SuggestionRules(
    val websiteStatus: WebsiteStatus,
    val websiteType: WebsiteType,
    val markets: List<String>? = null,
) : Serializable
