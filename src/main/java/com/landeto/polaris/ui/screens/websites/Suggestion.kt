/*
 * Holds one suggestion card's message, button title, action and image URLs, and its source
 * response.
 */
package com.landeto.polaris.ui.screens.websites

import com.landeto.polaris.domain.suggestions.models.SuggestionResponse

data class Suggestion(val message: String, val buttonTitle: String, val actionUrl: String, val backgroundUrl: String, val iconUrl: String, val origin: SuggestionResponse)
