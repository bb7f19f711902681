package com.landeto.polaris.models

import com.landeto.polaris.components.api.websites.models.WebsiteStatsResponse

/**
 * Stats default to an empty list rather than null.
 */
class WebsiteStatsModel(
    val stats: List<WebsiteStatsResponse.Timeframe?> = ArrayList(),
    val websiteId: String? = null
) : WebsiteStatsResponse()
