/*
 * Retrieves suggestions given a list of validation predicates, and marks one suggestion as
 * dismissed for a website id.
 */
package com.landeto.polaris.domain.suggestions

import com.landeto.polaris.domain.suggestions.models.SuggestionResponse

interface SuggestionsRepository {
    fun retrieveSuggestions(validations: List<SuggestionValidation>): List<SuggestionResponse>

    fun markSuggestionAsDismissed(suggestion: SuggestionResponse, websiteId: String)
}
