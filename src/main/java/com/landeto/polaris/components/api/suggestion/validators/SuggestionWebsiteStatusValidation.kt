/*
 * Decides whether a suggestion's required website status matches the website's current editing
 * state. That state comes from the core status, from expiry as measured by the clock, and from the
 * summary report whose websiteId matches the site.
 */
package com.landeto.polaris.components.api.suggestion.validators

import com.landeto.polaris.components.clock.Clock
import com.landeto.polaris.domain.suggestions.SuggestionValidation
import com.landeto.polaris.domain.suggestions.models.SuggestionResponse
import com.landeto.polaris.domain.suggestions.models.WebsiteStatus
import com.landeto.polaris.models.Website

class SuggestionWebsiteStatusValidation(
    private val website: Website,
    private val clock: Clock
) : SuggestionValidation {

    /**
     * Initialized and Uneditable have no WebsiteStatus counterpart, so a website in either state
     * fails every suggestion.
     */
    enum class WebsiteEditingState {
        Initialized,
        Draft,
        Published,
        Expired,
        Uneditable // no summary report matches this website
    }

    override fun isValid(suggestion: SuggestionResponse): Boolean {
        val state = editingState()
        // This when has no else branch, so adding a WebsiteStatus value requires adding a branch
        // here.
        return when (suggestion.rules.websiteStatus) {
            WebsiteStatus.Published -> state == WebsiteEditingState.Published
            WebsiteStatus.Draft -> state == WebsiteEditingState.Draft
            WebsiteStatus.Expired -> state == WebsiteEditingState.Expired
        }
    }

    /**
     * Order decides the state: "initialized" wins over expiry, and expiry wins over the report.
     * For example, an expired site whose report says published counts as Expired. A report whose
     * features or published value is null counts as Draft.
     */
    private fun editingState(): WebsiteEditingState = when {
        website.core.status == "initialized" -> WebsiteEditingState.Initialized
        website.core.isExpired(clock) -> WebsiteEditingState.Expired
        else -> website.summary.results.firstOrNull { it.websiteId == website.core.websiteId }?.let { report ->
            if (report.features?.published == true) WebsiteEditingState.Published else WebsiteEditingState.Draft
        } ?: WebsiteEditingState.Uneditable
    }
}
