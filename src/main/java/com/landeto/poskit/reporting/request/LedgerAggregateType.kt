/*
 * Enumerates the two aggregate kinds that LedgerAggregateParams can carry.
 */
package com.landeto.poskit.reporting.request

enum class LedgerAggregateType {
    TXN_PROC,
    FEE_PAID
}
