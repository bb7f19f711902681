/*
 * Carries a list of strings under a single payout property.
 */
package com.landeto.poskit.reporting.request

data class PayoutHistoryFields(
    val payout: List<String>
)
