/*
 * Identifies a payout by a required id, with a nullable label and nullable PayoutProperties.
 */
package com.landeto.poskit.models.payout

data class Payout(
    val label: String?,
    val id: String,
    val properties: PayoutProperties?,
)
