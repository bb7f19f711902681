package com.landeto.polaris.ui.screens.websites

import com.landeto.polaris.models.WebsiteModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Fetches the store config for every emitted website model
 */
class StoreConfigCollector(
    private val viewModel: WebsitesViewModel
) : FlowCollector<WebsiteModel?> {
    override suspend fun emit(value: WebsiteModel?) {
        // Every emission, null included, triggers a fetch no matter which website was emitted.
        viewModel.fetchStoreConfig()
    }
}
