/*
 * Top-level store config payload holding a locale and a Currency, with each field defaulting to
 * empty values.
 */
package com.landeto.polaris.components.api.store.models

data class StoreConfigResponse(
    val locale: String = "",
    val currency: Currency = Currency()
)
