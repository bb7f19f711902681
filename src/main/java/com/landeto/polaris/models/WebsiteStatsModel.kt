package com.landeto.polaris.models

import com.landeto.polaris.components.api.websites.models.WebsiteStatsResponse

/**
 * Stats default to an empty list rather than null.
 */
class WebsiteStatsModel(
    val stats: List<WebsiteStatsResponse.Timeframe?> = ArrayList(),
    val websiteId: String? = null
) : WebsiteStatsResponse() {

    /** Visit totals for metrics, keyed by timeframe; a missing one is left out. */
    fun asProperties(): Map<String, String> =
        listOf("last7Days", "last30Days", "last12Months").zip(stats)
            .mapNotNull { (name, timeframe) -> timeframe?.total?.let { name to it.toString() } }
            .toMap()
}
