/*
 * Lists three balance kinds; AvailableBalanceAmount falls back to UNKNOWN when none is given.
 */
package com.landeto.poskit.models.payout

enum class AvailableBalanceType {
    AVAILABLE,
    PENDING,
    UNKNOWN,
}
