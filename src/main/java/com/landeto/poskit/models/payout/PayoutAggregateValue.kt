/*
 * Holds a nullable count and Long sum, the same shape as Ledger but with no defaults.
 */
package com.landeto.poskit.models.payout

data class PayoutAggregateValue(
    val count: Int?,
    val sum: Long?,
)
