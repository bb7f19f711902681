/*
 * Rejects a suggestion once the user has dismissed it on this website. It reads the flag written
 * by markSuggestionAsDismissed, whose key has false as its default.
 */
package com.landeto.polaris.components.api.suggestion.validators

import com.landeto.gdkitx.settingstore.SettingStore
import com.landeto.polaris.components.api.suggestion.createDismissedKey
import com.landeto.polaris.domain.suggestions.SuggestionValidation
import com.landeto.polaris.domain.suggestions.models.SuggestionResponse

class SuggestionDismissalValidation(
    private val settingStore: SettingStore,
    private val websiteId: String
) : SuggestionValidation {

    override fun isValid(suggestion: SuggestionResponse): Boolean {
        val key = suggestion.createDismissedKey(websiteId)
        return !settingStore[key]
    }
}
