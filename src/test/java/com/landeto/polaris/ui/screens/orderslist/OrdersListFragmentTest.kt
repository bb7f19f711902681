package com.landeto.polaris.ui.screens.orderslist

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.landeto.maui.components.bottomsheets.SingleSelectBottomSheetFragment
import com.landeto.polaris.AppTest
import com.landeto.polaris.R
import com.landeto.polaris.idleUntil
import com.landeto.polaris.ui.screens.websites.openStore
import com.landeto.polaris.ui.screens.websites.turned
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrdersListFragmentTest : AppTest() {

    @Test
    fun searchAndFilter() {
        val store = openStore(R.id.orders_container) // the orders count on the websites screen opens the store's orders tab
        val orders = { store.findViewById<RecyclerView>(R.id.ordersListRecyclerview)?.adapter?.itemCount }
        idleUntil { orders() == 6 }

        val search = store.findViewById<EditText>(R.id.ordersListSearch)
        search.setText("maria") // by the shipping name
        idleUntil { orders() == 2 }

        store.findViewById<View>(R.id.ordersFilter).performClick()
        val filters = { store.supportFragmentManager.fragments.filterIsInstance<SingleSelectBottomSheetFragment<*>>().singleOrNull()?.view?.findViewById<RecyclerView>(com.landeto.maui.R.id.items) }
        idleUntil { filters()?.childCount == 4 } // all, unfulfilled, unpaid, closed
        filters()!!.getChildAt(2).performClick()
        idleUntil { orders() == 1 && search.text.isEmpty() } // a filter runs on all orders: the search is cleared

        store.findViewById<View>(R.id.ordersFilter).performClick()
        idleUntil { filters()?.childCount == 4 }
        store.recreate() // the device turns with the filter sheet open: the sheet comes back with its filters
        idleUntil { store.turned()?.supportFragmentManager?.fragments?.filterIsInstance<SingleSelectBottomSheetFragment<*>>()?.singleOrNull()?.view?.findViewById<RecyclerView>(com.landeto.maui.R.id.items)?.childCount == 4 }
    }
}
