/*
 * Holds an optional count and a Long sum, both null when not supplied.
 */
package com.landeto.poskit.models.payout

data class Ledger(
    val count: Int? = null,
    val sum: Long? = null
)
