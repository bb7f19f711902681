/*
 * Turns a page change into a page view model by testing the new URL against an ordered list of
 * top-level matchers. The first matcher that accepts the URL builds the model from a
 * PageViewModels created for the given website id, so the list order decides ties.
 */
package com.landeto.polaris.ui.screens.webview.subnav.models

import com.landeto.polaris.providers.HostProvider
import com.landeto.polaris.providers.UrlProvider

class GetPageFromUrlUseCase(
    private val hostProvider: HostProvider,
    private val urlProvider: UrlProvider,
    private val topLevelPageMatchers: List<PageMatcher> = listOf(
        PageMatcher.GoDaddyPageMatcher,
        PageMatcher.TemplatePreviewPageMatcher,
    ),
) {
    fun execute(
        pageChange: PageChange,
        websiteId: String,
    ): PageViewModels.PageViewModel? {
        val pageViewModels = PageViewModels(urlProvider, websiteId)

        topLevelPageMatchers.forEach {
            if (it.matches(pageChange.newUrl, hostProvider)) return it.pageViewModel(pageChange, pageViewModels, hostProvider)
        }

        // Reached when no matcher accepts the new URL, including when the list is empty.
        return null
    }
}
