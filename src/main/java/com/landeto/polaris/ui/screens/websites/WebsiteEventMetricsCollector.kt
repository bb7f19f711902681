/*
 * Each emitted pair becomes one metrics write: the event's name and its own properties are
 * combined with site state, site type and expiry attributes taken from the paired website. The
 * state and expiry attributes are computed against the view model's clock.
 */
package com.landeto.polaris.ui.screens.websites

import com.landeto.polaris.components.api.metrics.addExpireTypeAttribute
import com.landeto.polaris.components.api.metrics.addSiteStateTypeAttribute
import com.landeto.polaris.components.api.metrics.addSiteTypeAttribute
import com.landeto.polaris.models.Website
import kotlinx.coroutines.flow.FlowCollector

/**
 * Writes a metrics event for each event paired with its complete website
 */
class WebsiteEventMetricsCollector(
    private val viewModel: WebsitesViewModel
) : FlowCollector<Pair<WebsitesViewModel.WebsiteEvent, Website>> {
    /**
     * Writes once per upstream emission and skips no events.
     */
    override suspend fun emit(value: Pair<WebsitesViewModel.WebsiteEvent, Website>) {
        viewModel.metricsWriter.writeEvent(
            value.first.event,
            value.first.properties +
                value.second.addSiteStateTypeAttribute(viewModel.clock) +
                value.second.addSiteTypeAttribute() +
                value.second.addExpireTypeAttribute(viewModel.clock),
        )
    }
}
