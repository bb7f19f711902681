/*
 * Outcome states sent to VoidStateListener, one success and one failure per void step.
 */
package com.landeto.poskit.payment.payments.voidtransaction

enum class VoidTransactionState {
    FETCH_TOKEN_SUCCESS,
    FETCH_TOKEN_FAILED,
    FETCH_TRANSACTION_SUCCESS,
    FETCH_TRANSACTION_FAILED,
    VOID_TRANSACTION_SUCCESS,
    VOID_TRANSACTION_FAILED
}
