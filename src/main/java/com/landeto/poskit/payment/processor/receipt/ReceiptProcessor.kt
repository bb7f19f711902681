/*
 * Defines the contract for asking a backend to deliver a transaction receipt by email or SMS, each
 * call returning a GDResult instead of throwing.
 */
package com.landeto.poskit.payment.processor.receipt

import com.landeto.gdkitx.GDResult
import com.landeto.poskit.business.model.BusinessId
import com.landeto.poskit.business.model.StoreId
import java.util.UUID

interface ReceiptProcessor {
    /**
     * Both methods take the same business, store, order and transaction ids and token, and differ
     * only in the contact field.
     */
    suspend fun sendEmailReceipt(
        businessId: BusinessId,
        storeId: StoreId,
        orderId: UUID?,
        transactionId: UUID,
        email: String,
        accessToken: String
    ): GDResult<Boolean>

    suspend fun sendSmsReceipt(
        businessId: BusinessId,
        storeId: StoreId,
        orderId: UUID?,
        transactionId: UUID,
        phoneNumber: String,
        accessToken: String
    ): GDResult<Boolean>
}
