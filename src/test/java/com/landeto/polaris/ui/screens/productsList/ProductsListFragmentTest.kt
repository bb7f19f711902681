/*
 * Exercises a store's products tab: long-press delete with confirmation, search by SKU, filtering
 * by category, deleting inside a filter, and the filter sheet surviving recreation. list, confirm,
 * filter and categories are lambdas, so every wait looks the views up anew after adapter changes
 * or recreation. The counts trace the data step by step: five products, four after the first
 * delete, three matching sb-c, and one in the category at index 2.
 */
package com.landeto.polaris.ui.screens.productsList

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.landeto.maui.components.bottomsheets.ConfirmationBottomSheetFragment
import com.landeto.polaris.AppTest
import com.landeto.polaris.R
import com.landeto.polaris.idleUntil
import com.landeto.polaris.ui.screens.websites.openStore
import com.landeto.polaris.ui.screens.websites.turned
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProductsListFragmentTest : AppTest() {

    @Test
    fun searchFilterAndDelete() {
        val store = openStore(R.id.storeButton)
        val tabs = store.findViewById<TabLayout>(R.id.subNavTabs)
        tabs.getTabAt(1)!!.select() // Products
        val list = { store.findViewById<RecyclerView>(R.id.productsListRecyclerview) }
        // childCount above zero makes sure rows are laid out before the first one is long-pressed.
        idleUntil { list()?.adapter?.itemCount == 5 && list().childCount > 0 }

        list().getChildAt(0).performLongClick() // the sourdough loaf
        val confirm = { store.supportFragmentManager.fragments.filterIsInstance<ConfirmationBottomSheetFragment>().singleOrNull() }
        idleUntil { confirm()?.view != null }
        // Confirming the sheet deletes the product, so the adapter drops from five to four.
        confirm()!!.confirmButton.performClick()
        idleUntil { list().adapter?.itemCount == 4 }

        val search = store.findViewById<EditText>(R.id.productsListSearch)
        search.setText("sb-c") // by SKU: croissant, cake, class
        idleUntil { list().adapter?.itemCount == 3 }
        // Clearing the search brings back the four left after the delete, not the original five.
        search.setText("")
        idleUntil { list().adapter?.itemCount == 4 }

        store.findViewById<View>(R.id.productsFilter).performClick()
        val filter = { store.supportFragmentManager.fragments.filterIsInstance<ProductsListFragment.ProductsListFilterBottomSheet>().singleOrNull() }
        val categories = { filter()?.view?.findViewById<RecyclerView>(com.landeto.maui.R.id.items) }
        idleUntil { categories()?.childCount == 5 } // all, bread, pastry, cakes, classes
        // Index 2 of all, bread, pastry, cakes and classes is pastry, which holds only the
        // croissant.
        categories()!!.getChildAt(2).performClick()
        idleUntil { list().adapter?.itemCount == 1 }

        list().getChildAt(0).performLongClick() // the filter's only product, the croissant
        idleUntil { confirm()?.view != null }
        confirm()!!.confirmButton.performClick()
        // Deleting the filter's last product must leave the empty-filter message and a hidden
        // list.
        val noneLeft = store.getString(R.string.products_no_products_filter)
        // the list stays filtered: the other categories' products do not come back
        idleUntil { store.findViewById<TextView>(R.id.productsListErrorText).text.toString() == noneLeft && list().visibility == View.GONE }

        store.findViewById<View>(R.id.productsFilter).performClick()
        idleUntil { categories()?.childCount == 5 }
        // store still refers to the activity as it was before recreation, so the final check
        // reaches the sheet through turned().
        store.recreate() // the device turns with the categories sheet open: the sheet comes back with its categories
        idleUntil { store.turned()?.supportFragmentManager?.fragments?.filterIsInstance<ProductsListFragment.ProductsListFilterBottomSheet>()?.singleOrNull()?.view?.findViewById<RecyclerView>(com.landeto.maui.R.id.items)?.childCount == 5 }
    }
}
