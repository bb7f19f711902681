/*
 * Enabled flag plus a string array that defaults to empty.
 */
package com.landeto.polaris.domain.suggestions.models

import java.io.Serializable

data class SuggestionsConfiguration(
    val isEnabled: Boolean,
    val suggestions: Array<String> = arrayOf()
) : Serializable
