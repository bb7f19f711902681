/*
 * Contract for loading businesses and recording which one is selected; loading suspends, selection
 * does not.
 */
package com.landeto.phoenix.payments.api.payments

import com.landeto.gdkitx.GDResult
import com.landeto.phoenix.payments.api.business.Business

interface PaymentsRepository {
    suspend fun getBusinesses(): GDResult<List<Business>>
    fun selectBusiness(business: Business)
}
