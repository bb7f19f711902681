/*
 * Lists the two transfer states a payout's PayoutProperties can hold.
 */
package com.landeto.poskit.models.payout

enum class TransferStatus {
    SUBMITTED, UNKNOWN
}
