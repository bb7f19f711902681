/*
 * Groups AvailableBalance entries under a report id and a report config id, both required.
 */
package com.landeto.poskit.models.payout

data class AvailableBalanceReport(
    val reportId: String,
    val reportConfigId: String,
    val resultSet: List<AvailableBalance>,
)
