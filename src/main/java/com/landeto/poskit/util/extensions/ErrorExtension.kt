/*
 * Turns a PoskitError into the text a user sees for its error code, looking up a string resource
 * through the given Context.
 */
package com.landeto.poskit.util.extensions

import android.content.Context

import com.landeto.poskit.R
import com.landeto.poskit.models.PoskitError

/**
 * The when is an expression with no else branch, so it must name every ErrorCode. Adding a code to
 * the enum breaks compilation here until that code gets a branch.
 */
fun PoskitError.getDisplayErrorMessage(context: Context):String =
        when(this.errorCode) {
            PoskitError.ErrorCode.NETWORK_ERROR -> context.getString(R.string.error_network_description)
            PoskitError.ErrorCode.INVALID_TOKEN -> context.getString(R.string.error_invalid_token_description)
            PoskitError.ErrorCode.UNKNOWN -> context.getString(R.string.error_unknown_description)
            PoskitError.ErrorCode.DEVICE_CONNECTION_ERROR -> context.getString(R.string.error_device_connection_error_description)
            PoskitError.ErrorCode.BT_SCAN_ERROR -> context.getString(R.string.error_bt_scan_error_description)
            // Reader timeout, reader error and reader busy each have their own text, so a user can
            // tell a timeout apart from a fault.
            PoskitError.ErrorCode.CARD_READER_TIMEOUT -> context.getString(R.string.error_card_reader_timeout_description)
            PoskitError.ErrorCode.CARD_READER_ERROR -> context.getString(R.string.error_card_reader_error_description)
            // Declines reported by the reader use a different string from TRANSACTION_DECLINED
            // further down, so the message tells the two cases apart.
            PoskitError.ErrorCode.CARD_READER_DECLINED -> context.getString(R.string.error_card_declined_error_description)
            // CARD_CANCELLED here and CARD_READER_CANCELED below are distinct codes with distinct
            // strings, even though their names are alike.
            PoskitError.ErrorCode.CARD_CANCELLED -> context.getString(R.string.error_card_cancelled_description)
            PoskitError.ErrorCode.CARD_READER_BUSY -> context.getString(R.string.error_card_reader_busy)
            PoskitError.ErrorCode.CARD_READER_TAMPERED -> context.getString(R.string.card_reader_tampered)
            PoskitError.ErrorCode.TRANSACTION_DECLINED -> context.getString(R.string.payment_declined_description)
            PoskitError.ErrorCode.POSKIT_NOT_INITIALIZED -> context.getString(R.string.error_poskit_not_initilaized)
            PoskitError.ErrorCode.CARD_READER_CANCELED -> context.getString(R.string.error_card_reader_canceled)
            PoskitError.ErrorCode.CONNECTION_ERROR,
            PoskitError.ErrorCode.REQUEST_IN_PROGRESS,
            PoskitError.ErrorCode.PROCESSOR_DECLINE,
            PoskitError.ErrorCode.BUSINESS_NOT_FOUND,
            PoskitError.ErrorCode.INVALID_TRANSACTION_ID,
            PoskitError.ErrorCode.TRANSACTION_NOT_FOUND,
            PoskitError.ErrorCode.CARD_READER_LOW_BATTERY,
            PoskitError.ErrorCode.ACTIVATION_ERROR,
            PoskitError.ErrorCode.NO_ACTIVATION_RECORDS_FOUND,
            PoskitError.ErrorCode.MULTI_STORE_FOUND -> TODO() // no display message for these codes
        }
