/*
 * Holds one page of orders with its total count, current page (read from current_page) and page
 * count; each field has a default.
 */
package com.landeto.polaris.components.api.websites.models

import com.landeto.polaris.components.api.orders.models.OrdersModel
import com.google.gson.annotations.SerializedName

data class OrdersResponse(
    val orders: List<OrdersModel> = emptyList(),
    val count: Int = 0,
    @SerializedName("current_page")
    val currentPage: Int = 1,
    val pages: Int = 0
)
