package com.landeto.polaris.ui.screens.domains

import android.content.Intent
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.landeto.polaris.AppTest
import com.landeto.polaris.R
import com.landeto.polaris.idleUntil
import com.landeto.polaris.databinding.SearchedDomainRowBinding
import com.landeto.polaris.signIn
import com.landeto.polaris.ui.screens.MainActivity
import com.landeto.polaris.ui.screens.webview.AuthenticatedWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DomainsFragmentTest : AppTest() {

    @Test
    fun purchasedSearchCartAndCheckout() {
        shadowOf(Looper.getMainLooper()).idle() // the request shield loads its challenge on the main thread
        signIn()
        val domainsTab = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra(MainActivity.EXTRA_SELECTED_ITEM_ID, R.id.navigation_domains)
        val main = Robolectric.buildActivity(MainActivity::class.java, domainsTab).setup().get()

        val purchased = main.findViewById<RecyclerView>(R.id.recyclerViewPurchased)
        idleUntil { purchased.adapter?.itemCount == 3 } // the fourth, cancelled (status 219), is left out
        // the first "My domains" row has a height and lies inside the window (the closed search bar, at the bottom of
        // its pane, once stretched the pane over the whole tab and left the list no room)
        val window = main.window.decorView
        idleUntil {
            val row = purchased.getChildAt(0)
            val at = IntArray(2).also { row?.getLocationInWindow(it) }
            row != null && row.height > 0 && at[1] >= 0 && at[1] + row.height <= window.height
        }

        val search = main.findViewById<EditText>(R.id.searchEdit)
        search.setText("My Shop")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val searched = main.findViewById<RecyclerView>(R.id.recyclerViewSearched)
        // myshop.com exactly, then the name under the catalog's other extensions
        idleUntil { searched.adapter?.itemCount == 6 && searched.childCount > 0 }
        val first = DataBindingUtil.getBinding<SearchedDomainRowBinding>(searched.getChildAt(0))!!
        assertEquals("myshop.com", first.domainName.text.toString())

        val cartTotal = main.findViewById<TextView>(R.id.cartTotal)
        first.cartButton.performClick()
        idleUntil { cartTotal.text.toString() == "1" }
        first.cartButton.performClick()
        idleUntil { cartTotal.text.toString() == "0" }
        first.cartButton.performClick()
        idleUntil { cartTotal.text.toString() == "1" }

        // a name the search marks taken is found unavailable and stays out of the cart: the app says it can't be added
        search.setText("bakery")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val taken = main.getString(R.string.sorry_domain_taken).format("bakery.com")
        fun firstRow() = searched.getChildAt(0)?.let { DataBindingUtil.getBinding<SearchedDomainRowBinding>(it) }
        idleUntil { firstRow()?.domainName?.text?.toString() == taken }
        firstRow()!!.cartButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        assertEquals(main.getString(R.string.dialog_not_available_message), message.text.toString())
        assertEquals("1", cartTotal.text.toString())

        main.findViewById<TextView>(R.id.continueToCartButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val checkout = shadowOf(main).nextStartedActivity
        assertEquals(AuthenticatedWebViewActivity::class.java.name, checkout.component!!.className)
        assertTrue(checkout.getStringExtra("url")!!.endsWith("/upp/vcart"))
        // the checkout page shows the cart the app posts to it
        val cart = Robolectric.buildActivity(AuthenticatedWebViewActivity::class.java, checkout).setup().get()
        assertTrue(shadowOf(cart.findViewById<WebView>(R.id.webview)).lastLoadDataWithBaseURL.data.contains("<li>myshop.com, 1 year(s)</li>"))
    }
}
