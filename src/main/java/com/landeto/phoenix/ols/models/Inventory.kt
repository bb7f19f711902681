/*
 * Serializable stock settings: tracking and backorder flags plus a quantity.
 */
package com.landeto.phoenix.ols.models

data class Inventory(
    val tracking: Boolean,
    val backorderable: Boolean,
    val quantity: Int
) : java.io.Serializable
