/*
 * Feeds a list of orders into a RecyclerView and picks one of two row layouts for each order. The
 * order's status sets a numeric view type. The companion map turns that type into a layout
 * resource when a holder is created. Each holder fills in the name, total and date, and passes row
 * taps on as the order id.
 */
package com.landeto.polaris.ui.screens.orderslist

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.landeto.polaris.R
import com.landeto.polaris.models.Order
import com.landeto.polaris.ui.reusable.inflate

class OrdersListAdapter(
    private var orders: List<Order> = listOf()
) : RecyclerView.Adapter<OrdersListAdapter.OrdersViewHolder>() {

    var onItemClick: (orderId: String) -> Unit = { }

    fun setData(newOrders: List<Order>) {
        // Only swaps the backing list; no change notification is sent here.
        orders = newOrders
    }

    override fun getItemViewType(position: Int): Int {
        // This is a case-sensitive exact match: only "Unfulfilled" gets the unfulfilled row, and
        // any other status, such as "unfulfilled", uses the fulfilled row.
        return when (orders[position].status) {
            "Unfulfilled" -> UNFULFILLED_ID
            else -> FULFILLED_ID
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrdersViewHolder {
        val layout = checkNotNull(viewTypeToLayout[viewType]) {
            "OrdersListAdapter cannot find view with viewType: $viewType"
        }
        // The callback is captured at this point, so assigning onItemClick later does not reach
        // holders that already exist.
        return OrdersViewHolder(
            view = parent.inflate(
                layout,
                attachToRoot = false
            ),
            onItemClick = onItemClick
        )
    }

    override fun onBindViewHolder(holder: OrdersViewHolder, position: Int) {
        holder.bindOrder(orders[position])
    }

    override fun getItemCount() = orders.size

    class OrdersViewHolder(
        val view: View,
        val onItemClick: (orderId: String) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        fun bindOrder(order: Order) {
            view.findViewById<TextView>(R.id.order_name)?.text = order.name
            view.findViewById<TextView>(R.id.order_amount)?.text = order.total
            view.findViewById<TextView>(R.id.order_date)?.text = order.date
            // The listener is set on every bind so that a recycled row reports the order it now
            // shows.
            view.setOnClickListener {
                onItemClick(order.orderId)
            }
        }
    }

    companion object {

        private const val UNFULFILLED_ID = 1
        private const val FULFILLED_ID = 2

        private val viewTypeToLayout = mapOf(
            UNFULFILLED_ID to R.layout.orders_list_row_unfulfilled,
            FULFILLED_ID to R.layout.orders_list_row
        )
    }
}
