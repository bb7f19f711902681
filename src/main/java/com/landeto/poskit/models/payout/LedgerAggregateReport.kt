/*
 * Links report ids to a LedgerAggregate; every field is nullable and defaults to null.
 */
package com.landeto.poskit.models.payout

data class LedgerAggregateReport(
    val reportId: String? = null,
    val reportConfigId: String? = null,
    val resultAggregate: LedgerAggregate? = null
)
