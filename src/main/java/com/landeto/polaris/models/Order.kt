/*
 * Holds one order's display fields, each as a plain string.
 */
package com.landeto.polaris.models

data class Order(
    val name: String,
    val total: String,
    val status: String,
    val date: String,
    val orderId: String
)
