/*
 * Reports whether the user has payments by asking the gateway for their businesses.
 */
package com.landeto.polaris.domain.payments.interactors

import com.landeto.polaris.domain.payments.PaymentsGateway

class UserHasPayments(private val paymentsGateway: PaymentsGateway) {

    suspend operator fun invoke(): Boolean {
        val userBusiness = paymentsGateway.getBusiness()
        // A failed result and an empty list both give false, so only a successful, non-empty list
        // gives true.
        return userBusiness.getOrNull()?.isNotEmpty() == true
    }
}
