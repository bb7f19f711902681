/*
 * Implements the repository by passing fetches unchanged to the gateway and writing the chosen
 * business into BusinessStore, so the selection lives in that store rather than here.
 */
package com.landeto.phoenix.payments.api.payments

import com.landeto.gdkitx.GDResult
import com.landeto.phoenix.payments.api.business.Business
import com.landeto.phoenix.payments.data.stores.BusinessStore

class PaymentsRepositoryImpl(
    private val gateway: PaymentsGateway,
    private val businessStore: BusinessStore
) : PaymentsRepository {

    override suspend fun getBusinesses(): GDResult<List<Business>> =
        gateway.getBusiness()

    override fun selectBusiness(business: Business) {
        businessStore.selectedBusiness = business
    }
}
