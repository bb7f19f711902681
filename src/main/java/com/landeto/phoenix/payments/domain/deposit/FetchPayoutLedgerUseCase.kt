/*
 * Gets the total payout for a deposit date range from the reports repository.
 */
package com.landeto.phoenix.payments.domain.deposit

import com.landeto.gdkitx.GDResult
import com.landeto.phoenix.payments.domain.exception.wrapException
import com.landeto.phoenix.payments.domain.model.deposit.DepositDateRange
import com.landeto.phoenix.payments.domain.reports.ReportsRepository

internal class FetchPayoutLedgerUseCase(
    private val reportsRepository: ReportsRepository
) {
    /**
     * Returns 0L if resultAggregate, payout or sum is null. A Failure is thrown either as its own
     * Throwable or wrapped in GDResultException.
     */
    suspend operator fun invoke(dateRange: DepositDateRange): Number =
        when (val result = reportsRepository
            .fetchPayoutLedger(startAt = dateRange.startAt, endAt = dateRange.endAt)) {
            is GDResult.Success -> result.value.resultAggregate?.payout?.sum ?: 0L
            is GDResult.Failure -> throw result.wrapException()
        }
}
