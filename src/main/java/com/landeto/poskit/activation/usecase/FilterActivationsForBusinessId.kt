package com.landeto.poskit.activation.usecase

import com.landeto.poskit.business.model.Activation
import com.landeto.poskit.business.model.BusinessId

/**
 * [FilterActivationsForBusinessId] is responsible for filtering out any activations for only the
 * given [businessId]
 */
class FilterActivationsForBusinessId {

    /**
     * Filters [activations] for only the given [businessId]
     */
    operator fun invoke(
        businessId: BusinessId,
        activations: List<Activation>
    ): List<Activation> {
        // Keeps the input order. An empty input, or one with no match, gives an empty list.
        return activations.filter { it.businessId == businessId }
    }
}
