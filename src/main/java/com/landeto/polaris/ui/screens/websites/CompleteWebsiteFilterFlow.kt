package com.landeto.polaris.ui.screens.websites

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * flow extension that returns a flow filtering on completeWebsiteModel within viewState
 *
 * View states whose completeWebsiteModel is null are dropped.
 */
fun Flow<WebsitesViewModel.WebsitesViewState>.filterCompleteWebsite(): Flow<WebsitesViewModel.WebsitesViewState> {
    // This is captured here because inside the object expression, this refers to the new Flow.
    val upstream = this
    return object : Flow<WebsitesViewModel.WebsitesViewState> {
        override suspend fun collect(collector: FlowCollector<WebsitesViewModel.WebsitesViewState>) {
            // Each collect starts its own collection of the upstream flow.
            upstream.collect(CompleteWebsiteFilterCollector(collector))
        }
    }
}
