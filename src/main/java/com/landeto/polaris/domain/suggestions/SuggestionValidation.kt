/*
 * A single predicate that decides whether a suggestion passes one check.
 */
package com.landeto.polaris.domain.suggestions

import com.landeto.polaris.domain.suggestions.models.SuggestionResponse

interface SuggestionValidation {
    fun isValid(suggestion: SuggestionResponse): Boolean
}
