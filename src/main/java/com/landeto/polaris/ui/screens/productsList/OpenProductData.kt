package com.landeto.polaris.ui.screens.productsList

/**
 * Holds the [websiteId], [homepageId] and [url] needed to open a product.
 */
data class OpenProductData(
    val websiteId: String,
    val homepageId: String,
    val url: String,
)
