/*
 * Returns a transaction's amount, or 0 when amounts is null, subtracting cashback only for cash
 * funding: 2000 with 300 cashback gives 1700.
 */
package com.landeto.poskit.payment.usecase

import co.belvino.api.model.FundingSourceType
import co.belvino.api.model.Transaction

class GetTransactionAmountUseCase {
    /**
     * Returns the transaction amount after subtracting cashback amount.
     */
    operator fun invoke(transaction: Transaction): Long {
        var transactionAmount = transaction.amounts?.transactionAmount ?: return 0L
        if (transaction.fundingSource.type == FundingSourceType.CASH) {
            transactionAmount -= transaction.amounts?.cashbackAmount ?: 0L
        }
        return transactionAmount
    }
}
