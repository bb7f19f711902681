package com.landeto.polaris.ui.screens.websites

import com.landeto.polaris.models.WebsiteModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Called when a website model is emitted; builds a fresh view state that keeps
 * only the current websites and the emitted selection.
 */
class WebsiteSelectionCollector(
    private val viewModel: WebsitesViewModel
) : FlowCollector<WebsiteModel?> {
    override suspend fun emit(value: WebsiteModel?) {
        // Fields other than websites and the selection are reset to their defaults, so earlier
        // suggestions are dropped.
        viewModel._viewState.value = WebsitesViewModel.WebsitesViewState(
            websites = viewModel._viewState.value.websites,
            selectedWebsiteInfo = value,
        )
        // The view state is set before fetching. A null value clears the selection and fetches
        // nothing.
        value?.let { viewModel.fetchWidgetsStatsAndSummary(value) }
    }
}
