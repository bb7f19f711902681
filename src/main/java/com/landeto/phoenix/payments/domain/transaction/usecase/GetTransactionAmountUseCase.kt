/*
 * Works out the amount to display for one transaction, subtracting cashback only when the funding
 * source is cash.
 */
package com.landeto.phoenix.payments.domain.transaction.usecase

import co.belvino.api.model.FundingSourceType
import co.belvino.api.model.Transaction

internal class GetTransactionAmountUseCase {

    operator fun invoke(transaction: Transaction): Long {
        // Missing amounts or a missing transactionAmount yields 0; a missing cashbackAmount counts
        // as 0.
        val transactionAmount = transaction.amounts?.transactionAmount ?: return 0
        val cashbackAmount = transaction.amounts?.cashbackAmount ?: 0

        return if (transaction.fundingSource.type == FundingSourceType.CASH) {
            // Example: a cash transaction of 1500 with 500 cashback gives 1000.
            transactionAmount - cashbackAmount
        } else {
            transactionAmount
        }
    }
}
