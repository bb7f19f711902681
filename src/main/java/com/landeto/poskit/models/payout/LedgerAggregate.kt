/*
 * Wraps an optional payout Ledger; building it with no arguments gives a null payout.
 */
package com.landeto.poskit.models.payout

data class LedgerAggregate(
    val payout: Ledger? = null
)
