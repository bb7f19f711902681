/*
 * Ties a PayoutAggregate to required report ids, while the aggregate itself may be null.
 */
package com.landeto.poskit.models.payout

data class PayoutAggregateReport(
    val reportId: String,
    val reportConfigId: String,
    val resultAggregate: PayoutAggregate?,
)
