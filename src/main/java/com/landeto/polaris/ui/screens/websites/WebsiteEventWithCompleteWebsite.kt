package com.landeto.polaris.ui.screens.websites

import com.landeto.polaris.models.Website

/**
 * Pairs an event with the complete website model of the given view state
 */
suspend fun websiteEventWithCompleteWebsite(
    event: WebsitesViewModel.WebsiteEvent,
    viewState: WebsitesViewModel.WebsitesViewState,
): Pair<WebsitesViewModel.WebsiteEvent, Website> {
    val completeWebsite = viewState.completeWebsiteModel
    // The caller must pass a state with a non-null completeWebsiteModel, or this throws
    // NullPointerException.
    return event to completeWebsite!!
}
