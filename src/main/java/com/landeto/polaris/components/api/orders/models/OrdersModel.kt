/*
 * Holds one order as Gson reads it from the orders API, mapping the snake_case JSON keys onto
 * clearer Kotlin property names.
 */
package com.landeto.polaris.components.api.orders.models

import com.google.gson.annotations.SerializedName

data class OrdersModel(

	@field:SerializedName("display_total")
	val total: String = "",

	@field:SerializedName("completed_at")
	val completedAtDate: String = "",

	@field:SerializedName("shipping_address_full_name")
	val customerName: String = "",

	@field:SerializedName("fulfillment_status")
	val fulfillmentStatus: String = "",

	@field:SerializedName("number")
	val orderId: String = ""
)
