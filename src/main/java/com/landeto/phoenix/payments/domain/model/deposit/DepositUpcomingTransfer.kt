/*
 * Pairs an upcoming deposit amount with an amount currently marked as suspended.
 */
package com.landeto.phoenix.payments.domain.model.deposit

data class DepositUpcomingTransfer(
    val upcomingAmount: Long,
    val suspendedAmount: Long
)
