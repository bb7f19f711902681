/*
 * Wraps a list of SearchTransaction values as one immutable result.
 */
package com.landeto.poskit.models

data class SearchTransactionList(
    val transactions: List<SearchTransaction>
)
