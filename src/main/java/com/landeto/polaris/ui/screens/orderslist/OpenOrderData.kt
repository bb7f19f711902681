/*
 * Bundles an order's id, website id, homepage id and URL.
 */
package com.landeto.polaris.ui.screens.orderslist

data class OpenOrderData(
    val orderId: String,
    val websiteId: String,
    val homepageId: String,
    val url: String,
)
