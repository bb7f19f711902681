/*
 * Reads the available balance from the reports repository and splits it into two amounts. The
 * upcoming amount comes from the AVAILABLE entry and the suspended amount from the PENDING entry.
 * Either amount is 0 when no entry of that type exists. A failed fetch is thrown through
 * wrapException.
 */
package com.landeto.phoenix.payments.domain.deposit

import com.landeto.gdkitx.GDResult
import com.landeto.phoenix.payments.domain.exception.wrapException
import com.landeto.phoenix.payments.domain.model.deposit.DepositUpcomingTransfer
import com.landeto.phoenix.payments.domain.reports.ReportsRepository
import com.landeto.poskit.models.payout.AvailableBalance
import com.landeto.poskit.models.payout.AvailableBalanceType

internal class FetchPayoutUpcomingUseCase(
    private val reportsRepository: ReportsRepository
) {
    suspend operator fun invoke(): DepositUpcomingTransfer =
        when (val result = reportsRepository.fetchAvailableBalance()) {
            is GDResult.Success -> {
                // The same list is searched twice, once for each type, so the order of its entries
                // matters only among entries that share a type.
                val resultSet = result.value.resultSet
                DepositUpcomingTransfer(
                    upcomingAmount = resultSet.getAmountByType(
                        type = AvailableBalanceType.AVAILABLE
                    ),
                    suspendedAmount = resultSet.getAmountByType(
                        type = AvailableBalanceType.PENDING
                    ),
                )
            }
            is GDResult.Failure -> throw result.wrapException()
        }


    /**
     * Finds the [AvailableBalance] with matching type and returns its amount, or 0 if there is none.
     */
    private fun List<AvailableBalance>.getAmountByType(
        type: AvailableBalanceType
    ): Long =
        find {
            // An entry whose properties are null never matches. The first match wins, so later
            // entries of the same type are ignored.
            type == it.properties?.type // Checks the type
        }?.properties?.amount ?: 0
}
