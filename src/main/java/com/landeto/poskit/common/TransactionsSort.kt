package com.landeto.poskit.common

/**
 * Sorts the list of transactions based on the specified field.
 */
enum class TransactionsSort(val value:String) {
    /**
     * Values are field names rather than constant names, e.g. TRANSACTION_ID sorts by "id".
     */
    CREATED_AT("createdAt"),
    UPDATED_AT("updatedAt"),
    TRANSACTION_ID("id"),
    FUNDING_SOURCE("fundingSourceType"),
    STATUS("status"),
}
