package com.landeto.poskit.activation.usecase

import com.landeto.poskit.business.model.Activation
import com.landeto.poskit.business.model.StoreId

/**
 * [FilterActivationsForStoreId] is responsible for filtering out any activations for only the
 * given [storeId]
 */
class FilterActivationsForStoreId {

    /**
     * Filters [activations] for only the given [storeId]
     */
    operator fun invoke(
        storeId: StoreId,
        activations: List<Activation>
    ): List<Activation> {
        // Input order is kept. If nothing matches, the result is an empty list.
        return activations.filter { it.storeId == storeId }
    }
}
