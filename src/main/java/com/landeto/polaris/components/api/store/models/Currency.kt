/*
 * Currency part of the store config, defaulting to an empty code and an empty Format.
 */
package com.landeto.polaris.components.api.store.models

data class Currency(
    val code: String = "",
    val format: Format = Format(),
)
