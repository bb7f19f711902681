/*
 * Declares the Retrofit endpoint that posts a receipt request to the cloud receipt API.
 */
package com.landeto.poskit.payment.processor.receipt

import com.landeto.poskit.payment.processor.receipt.model.ReceiptRequest
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

internal interface BelvinoCloudReceiptService {

    /**
     * Returns no body, so with Retrofit suspend calls a failed request surfaces only as a thrown
     * exception.
     */
    @POST("/api/t/receipts")
    suspend fun sendReceipt(
        @Body receiptRequest: ReceiptRequest,
        @Header("BELVINO-REQUEST-ID") requestId: String,
        @Header("Authorization") authorization: String
    )
}
