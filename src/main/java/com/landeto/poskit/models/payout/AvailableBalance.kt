/*
 * Pairs a label and id with nullable amount properties; label and id default to empty strings.
 */
package com.landeto.poskit.models.payout

data class AvailableBalance(
    val label: String = "",
    val id: String = "",
    val properties: AvailableBalanceAmount?,
)
