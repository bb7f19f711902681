/*
 * Builds the checks a suggestion must pass for one website: not dismissed there, a matching
 * website status, a matching website type and a matching market. A new list is created on each
 * call. FeatureSuggestionsRepository keeps a suggestion only if every check in such a list accepts
 * it, so adding a check here narrows the suggestions shown.
 */
package com.landeto.polaris.components.api.suggestion

import com.landeto.gdkitx.settingstore.SettingStore
import com.landeto.polaris.components.api.suggestion.validators.SuggestionDismissalValidation
import com.landeto.polaris.components.api.suggestion.validators.SuggestionMarketValidation
import com.landeto.polaris.components.api.suggestion.validators.SuggestionWebsiteStatusValidation
import com.landeto.polaris.components.api.suggestion.validators.SuggestionWebsiteTypeValidation
import com.landeto.polaris.components.clock.Clock
import com.landeto.polaris.domain.suggestions.SuggestionValidation
import com.landeto.polaris.helpers.MarketHelper
import com.landeto.polaris.models.Website

class DefaultSuggestionValidationProvider(
    private val settingStore: SettingStore,
    private val clock: Clock,
    private val marketHelper: MarketHelper
) {

    fun validations(website: Website): List<SuggestionValidation> {
        // The !! throws before any validator is built if the website has no id. The id keys the
        // per-website dismissal flag.
        val websiteId = website.core.websiteId!!
        return listOf(
            SuggestionDismissalValidation(settingStore, websiteId),
            SuggestionWebsiteStatusValidation(website, clock),
            SuggestionWebsiteTypeValidation(website.summary),
            SuggestionMarketValidation(marketHelper)
        )
    }
}
