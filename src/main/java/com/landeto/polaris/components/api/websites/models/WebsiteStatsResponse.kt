/*
 * Mirrors the JSON of website visit statistics, giving each website a visit total and per-period
 * counts for 7-day, 30-day and 12-month windows. Result reads the key id into websiteId, and
 * visits reads the key array.
 */
package com.landeto.polaris.components.api.websites.models

import com.google.gson.annotations.SerializedName

open class WebsiteStatsResponse(
) {

    data class Results(
        var results: List<Result> = arrayListOf()
    )

    data class Result(
        @SerializedName("id") var websiteId: String,
        var as1: AllStats?
    )

    data class AllStats(
        var allStats: Timeframes?
    )

    data class Timeframes(
        var last7Days: Timeframe?,
        var last30Days: Timeframe?,
        var last12Months: Timeframe?
    )

    data class Timeframe(
        var total: Long?,
        @SerializedName("array") var visits: List<Long> = arrayListOf()
    )
}
