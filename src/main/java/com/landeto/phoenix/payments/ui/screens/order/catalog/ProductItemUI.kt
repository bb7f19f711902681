/*
 * Holds one catalog row's display values plus a mutable selection flag.
 */
package com.landeto.phoenix.payments.ui.screens.order.catalog

internal data class ProductItemUI(
    val id: String,
    val name: String,
    val price: String,
    val imageUrl: String?,
    var selectionChanged: Boolean
)
