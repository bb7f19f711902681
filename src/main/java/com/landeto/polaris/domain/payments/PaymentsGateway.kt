/*
 * Loads the user's businesses as a Result list that can hold a failure.
 */
package com.landeto.polaris.domain.payments

import com.landeto.polaris.domain.payments.models.Business

interface PaymentsGateway {
    suspend fun getBusiness(): Result<List<Business>>
}
