/*
 * Document property names that queries use as filter and sort keys.
 */
package com.landeto.poskit.common

enum class FilterType {
    TRANSACTION_ID,

    PARENT_ID,

    STATUS,

    DATE,

    FUNDING_SOURCE_TYPE,

    TOTAL_AMOUNT,

    ACTION,

    BUSINESS_ID
}
