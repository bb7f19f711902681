/*
 * Accepts a suggestion based on which setups the website summary has. isOLA reflects the
 * APPOINTMENTS setup and isOLS the STORE setup, and either one counts as commerce.
 */
package com.landeto.polaris.components.api.suggestion.validators

import com.landeto.polaris.domain.suggestions.SuggestionValidation
import com.landeto.polaris.domain.suggestions.models.SuggestionResponse
import com.landeto.polaris.domain.suggestions.models.WebsiteType
import com.landeto.polaris.models.WebsiteSummaryModel

class SuggestionWebsiteTypeValidation(
    private val website: WebsiteSummaryModel
) : SuggestionValidation {

    override fun isValid(suggestion: SuggestionResponse): Boolean {
        val isOLA = website.isSetup(WebsiteSummaryModel.SetupType.APPOINTMENTS)
        val isOLS = website.isSetup(WebsiteSummaryModel.SetupType.STORE)
        return when (suggestion.rules.websiteType) {
            WebsiteType.All -> true
            // A site with both setups passes Commerce, OLA and OLS but fails NonCommerce, while a
            // site with neither setup passes only All and NonCommerce.
            WebsiteType.Commerce -> isOLA || isOLS
            WebsiteType.NonCommerce -> !isOLA && !isOLS
            WebsiteType.OLA -> isOLA
            WebsiteType.OLS -> isOLS
        }
    }
}
