/*
 * Serves suggestions from dynamic feature configuration and records dismissals in the setting
 * store. retrieveSuggestions reads a configuration that lists suggestion entries and loads each
 * entry as its own dynamic feature. It then drops entries that load as null, keeps those that
 * every validation accepts, and orders the rest by weight. markSuggestionAsDismissed writes the
 * same flag that SuggestionDismissalValidation reads, so a dismissed suggestion is filtered out
 * from the next retrieval on.
 */
package com.landeto.polaris.components.api.suggestion

import com.landeto.gdkitx.settingstore.SettingStore
import com.landeto.polaris.components.featureFlags.DynamicFeature
import com.landeto.polaris.components.featureFlags.DynamicFeatureDefinitions
import com.landeto.polaris.components.featureFlags.DynamicFeatureStore
import com.landeto.polaris.components.featureFlags.FeatureFlags
import com.landeto.polaris.domain.suggestions.SuggestionValidation
import com.landeto.polaris.domain.suggestions.SuggestionsRepository
import com.landeto.polaris.domain.suggestions.models.SuggestionResponse
import com.landeto.polaris.domain.suggestions.models.SuggestionsConfiguration

class FeatureSuggestionsRepository(
    private val dynamicFeatureStore: DynamicFeatureStore,
    private val settingStore: SettingStore,
    private val featureFlags: FeatureFlags
) : SuggestionsRepository {

    /**
     * - Returns a list of valid suggestions, sorted by weight
     */
    override fun retrieveSuggestions(validations: List<SuggestionValidation>): List<SuggestionResponse> {
        // When the flag is off, no configuration is read and the result is always empty.
        if (!featureFlags.isSuggestionsEnabled()) return emptyList()
        val featuresConfig = dynamicFeatureStore.getValue(
            DynamicFeatureDefinitions.suggestionsFeature,
            SuggestionsConfiguration::class.java
        )
        return featuresConfig.suggestions
            .map {
                // Each entry is looked up as a separate feature, and entries that yield null are
                // removed in the next step.
                val response: SuggestionResponse? = dynamicFeatureStore.getValue(DynamicFeature(it, null), SuggestionResponse::class.java)
                response
            }
            .filterNotNull()
            .filter {
                // all() on an empty validations list is true, so passing no validations keeps
                // every loaded suggestion.
                validations.all { validation -> validation.isValid(it) }
            }
            .sortedBy {
                // The sort is ascending and stable: weights 3, 1, 2 come out as 1, 2, 3, and equal
                // weights keep their configuration order.
                it.weight
            }
    }

    override fun markSuggestionAsDismissed(suggestion: SuggestionResponse, websiteId: String) {
        settingStore.update(suggestion.createDismissedKey(websiteId), true)
    }
}
