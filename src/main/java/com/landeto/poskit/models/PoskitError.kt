/*
 * Pairs an ErrorCode with an optional message and cause; only the code is required. The class is
 * Serializable, so it can travel in serialized form, such as an Android Bundle extra.
 */
package com.landeto.poskit.models

import java.io.Serializable

data class PoskitError(
    val errorCode: ErrorCode,
    val message: String? = null,
    val throwable: Throwable? = null
) : Serializable {
    /**
     * Codes cover setup, network, token, transaction, card-reader, business and activation
     * failures, with UNKNOWN as the catch-all.
     */
    enum class ErrorCode {
        POSKIT_NOT_INITIALIZED,
        CONNECTION_ERROR,
        NETWORK_ERROR,
        REQUEST_IN_PROGRESS,
        TRANSACTION_NOT_FOUND,
        INVALID_TOKEN,
        PROCESSOR_DECLINE,
        UNKNOWN,
        DEVICE_CONNECTION_ERROR,
        BT_SCAN_ERROR,
        CARD_READER_TIMEOUT,
        CARD_READER_ERROR,
        CARD_READER_LOW_BATTERY,
        CARD_READER_DECLINED,
        CARD_READER_CANCELED,
        CARD_CANCELLED,
        TRANSACTION_DECLINED,
        CARD_READER_BUSY,
        CARD_READER_TAMPERED,
        BUSINESS_NOT_FOUND,
        INVALID_TRANSACTION_ID,
        ACTIVATION_ERROR,
        NO_ACTIVATION_RECORDS_FOUND,
        MULTI_STORE_FOUND
    }
}
