/*
 * Describes a business's pay link: optional expiry, order ID, QR URL and URL.
 */
package com.landeto.poskit.models

import com.landeto.poskit.business.model.BusinessId

data class PayLink(
    val businessId: BusinessId,
    val expires: String?,
    val orderId: String?,
    val qrUrl: String?,
    val url: String?
)
