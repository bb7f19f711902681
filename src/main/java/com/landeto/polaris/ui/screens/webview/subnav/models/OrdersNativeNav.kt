/*
 * Native orders sub-nav with the orders title and "Orders" metrics label; each createFragment call
 * asks OrdersListFragment.newInstance for the screen.
 */
package com.landeto.polaris.ui.screens.webview.subnav.models

import com.landeto.polaris.R
import com.landeto.polaris.ui.screens.orderslist.OrdersListFragment

class OrdersNativeNav: NativeFragmentNav<OrdersListFragment>(R.string.orders, NavType.NativeView, "Orders") {
    override fun createFragment(): OrdersListFragment {
        return OrdersListFragment.newInstance()
    }
}
