package com.landeto.polaris.ui.screens.websites

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that filters on completeWebsiteModel within viewState
 *
 * If completeWebsiteModel is null value emission won't go downstream.
 */
class CompleteWebsiteFilterCollector(
    private val collector: FlowCollector<WebsitesViewModel.WebsitesViewState>
) : FlowCollector<WebsitesViewModel.WebsitesViewState> {
    override suspend fun emit(value: WebsitesViewModel.WebsitesViewState) {
        // A non-null state is forwarded unchanged to the downstream collector. Nothing is
        // transformed or buffered.
        if (value.completeWebsiteModel != null) {
            collector.emit(value)
        }
    }
}
