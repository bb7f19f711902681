/*
 * Wraps an optional PayoutAggregateValue; unlike LedgerAggregate, the field has no default, so
 * callers must pass it.
 */
package com.landeto.poskit.models.payout

data class PayoutAggregate(
    val payout: PayoutAggregateValue?,
)
