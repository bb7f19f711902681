package com.landeto.poskit.common

/**
 * Direction of a transaction list sort; value is what the search API takes as sortOrder.
 */
enum class SortOrder(val value: String) {
    ASC("asc"),
    DESC("desc"),
}
