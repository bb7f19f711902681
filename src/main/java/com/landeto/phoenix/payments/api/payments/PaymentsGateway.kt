/*
 * Remote source contract that returns businesses wrapped in a GDResult.
 */
package com.landeto.phoenix.payments.api.payments

import com.landeto.gdkitx.GDResult
import com.landeto.phoenix.payments.api.business.Business

interface PaymentsGateway {
    suspend fun getBusiness(): GDResult<List<Business>>
}
