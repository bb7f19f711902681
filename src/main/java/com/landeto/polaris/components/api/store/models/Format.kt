/*
 * Symbol and currency strings of a currency format, both empty by default.
 */
package com.landeto.polaris.components.api.store.models

data class Format(
    val symbol: String = "",
    val currency: String = "",
)
