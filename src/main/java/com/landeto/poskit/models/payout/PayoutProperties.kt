/*
 * Describes one payout: its amount (zero by default), time, transfer status and identifier.
 */
package com.landeto.poskit.models.payout

import java.util.Calendar

data class PayoutProperties(
    val payoutAmount: Long = 0,
    val payoutTime: Calendar,
    val transferStatus: TransferStatus,
    val id: String
)
