package com.landeto.polaris.domain.product.models

import java.io.Serializable

/**
 * Inventory of a product.
 *
 * @param tracking Allows enabling or disabling of inventory tracking for a product.
 * @param backorderable Allow customers to place orders even if the product is not in stock.
 * @param quantity Number of products currently in stock.
 */
data class Inventory(
    val tracking: Boolean,
    val backorderable: Boolean,
    val quantity: Int,
) : Serializable {
    /**
     * Being const, the value is inlined wherever it is read, so readers must be rebuilt after
     * changing it.
     */
    companion object {
        /**
         * Default number of products in stock.
         */
        const val DefaultQuantity = 1
    }
}
