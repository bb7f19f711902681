/*
 * Lists the success and failure outcomes of each step: fetching the token, fetching the
 * transaction and capturing it.
 */
package com.landeto.poskit.payment.payments.capture

enum class CaptureTransactionState {
    FETCH_TOKEN_SUCCESS,
    FETCH_TOKEN_FAILED,
    FETCH_TRANSACTION_SUCCESS,
    FETCH_TRANSACTION_FAILED,
    CAPTURE_TRANSACTION_SUCCESS,
    CAPTURE_TRANSACTION_FAILED
}
