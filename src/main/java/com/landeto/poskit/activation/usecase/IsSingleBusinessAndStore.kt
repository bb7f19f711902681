package com.landeto.poskit.activation.usecase

import com.landeto.poskit.business.model.Activation

/**
 * [IsSingleBusinessAndStore] is responsible for determining if there is only one unique
 * business/store combination in a list of activations provided using the [invoke] method.
 */
class IsSingleBusinessAndStore {

    /**
     * Determines if there is only one business/store combination in a list of activations
     * @param activations List of Activations
     */
    operator fun invoke(activations: List<Activation>): Boolean {

        // The set drops duplicates, so many activations for one business and one store still count
        // as single. An empty list gives false.
        val businessIds = activations.map { it.businessId }.toSet()

        // store ids are only collected when there is a single business
        return businessIds.size == 1 && activations.map { it.storeId }.toSet().size == 1
    }
}
