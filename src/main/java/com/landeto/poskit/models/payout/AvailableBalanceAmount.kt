/*
 * Holds a Long amount and its balance type, defaulting to zero and UNKNOWN.
 */
package com.landeto.poskit.models.payout

data class AvailableBalanceAmount(
    val amount: Long = 0L,
    val type: AvailableBalanceType = AvailableBalanceType.UNKNOWN,
)
