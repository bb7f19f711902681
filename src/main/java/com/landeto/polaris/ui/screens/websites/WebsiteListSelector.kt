/*
 * Adapts the view model's setSelectedWebsite into a callback that takes a WebsiteModel.
 */
package com.landeto.polaris.ui.screens.websites

import com.landeto.polaris.models.WebsiteModel

internal inline class WebsiteListSelector(private val viewModel: WebsitesViewModel) :
    (WebsiteModel) -> Unit {
    override fun invoke(website: WebsiteModel) {
        viewModel.setSelectedWebsite(website)
    }
}
