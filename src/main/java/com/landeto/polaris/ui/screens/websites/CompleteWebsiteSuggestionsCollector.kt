package com.landeto.polaris.ui.screens.websites

import kotlinx.coroutines.flow.FlowCollector

/**
 * Called when a new view state is emitted; rebuilds the suggestions for its complete website model
 */
class CompleteWebsiteSuggestionsCollector(
    private val viewModel: WebsitesViewModel
) : FlowCollector<WebsitesViewModel.WebsitesViewState> {
    override suspend fun emit(value: WebsitesViewModel.WebsitesViewState) {
        // States without a complete model leave the current suggestions as they are.
        value.completeWebsiteModel?.let {
            val suggestions = viewModel.createSuggestionsForWebsite(it)
            // This copies the latest state, not the emitted one, so other changes made since then
            // are kept.
            viewModel._viewState.value = (viewModel._viewState.value)
                .copy(suggestions = suggestions)
        }
    }
}
