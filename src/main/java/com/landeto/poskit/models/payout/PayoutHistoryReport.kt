/*
 * Holds one payout report: two identifiers plus a result list that may be null.
 */
package com.landeto.poskit.models.payout

data class PayoutHistoryReport(
    val reportId: String,
    val reportConfigId: String,
    val resultSet: List<Payout>?
)
