/*
 * Carries the JSON body for a receipt send, with Gson keys in snake case; a caller fills in either
 * emailAddress or phoneNumber to pick the delivery channel.
 */
package com.landeto.poskit.payment.processor.receipt.model

import com.landeto.poskit.business.model.BusinessId
import com.landeto.poskit.business.model.StoreId
import com.google.gson.annotations.SerializedName
import java.util.UUID

data class ReceiptRequest(
        @SerializedName("business_id") var businessId: BusinessId,
        @SerializedName("store_id") var storeId: StoreId = StoreId.Undefined,
        @SerializedName("order_uuid") var orderId: UUID? = null,
        @SerializedName("transaction_uuid") var transactionId: UUID,
        @SerializedName("email_address") var emailAddress: String? = null,
        @SerializedName("phone") var phoneNumber: String? = null
)
