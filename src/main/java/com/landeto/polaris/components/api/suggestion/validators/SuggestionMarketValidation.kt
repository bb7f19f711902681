/*
 * Accepts a suggestion when its rules list the current market's code, or when they list no markets
 * at all.
 */
package com.landeto.polaris.components.api.suggestion.validators

import com.landeto.polaris.domain.suggestions.SuggestionValidation
import com.landeto.polaris.domain.suggestions.models.SuggestionResponse
import com.landeto.polaris.helpers.MarketHelper

class SuggestionMarketValidation(
    private val marketHelper: MarketHelper
) : SuggestionValidation {

    override fun isValid(suggestion: SuggestionResponse): Boolean {
        val markets = suggestion.rules.markets
        return if (markets != null) {
            // A non-null but empty list matches nothing, so it rejects every market, whereas a
            // null list accepts all markets.
            markets.any {
                marketHelper.getMarket().code == it
            }
        } else {
            true
        }
    }
}
