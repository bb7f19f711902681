/*
 * Success carries no data, and Failure holds a PoskitError rather than a raw Throwable.
 */
package com.landeto.phoenix.payments.domain.model.poskit

import com.landeto.poskit.models.PoskitError

sealed class TransactionsSyncResult {

    object Success : TransactionsSyncResult()
    data class Failure(val error: PoskitError) : TransactionsSyncResult()
}
