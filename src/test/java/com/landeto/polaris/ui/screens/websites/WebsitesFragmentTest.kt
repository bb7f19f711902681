package com.landeto.polaris.ui.screens.websites

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.landeto.gdkitx.GDResult
import com.landeto.polaris.AppHarness
import com.landeto.polaris.AppTest
import com.landeto.polaris.R
import com.landeto.polaris.components.api.orders.OrdersFilter
import com.landeto.polaris.components.api.orders.OrdersRepository
import com.landeto.polaris.components.api.websites.SelectedWebsiteStore
import com.landeto.polaris.databinding.WebsiteRowBinding
import com.landeto.polaris.idleUntil
import com.landeto.polaris.signIn
import com.landeto.polaris.ui.screens.MainActivity
import com.squareup.picasso.PicassoProvider
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

private const val ACCOUNT = "a1b2c3d4-0001-4000-8000-000000000001"

@RunWith(RobolectricTestRunner::class)
class WebsitesFragmentTest : AppTest() {

    @Test
    fun listsSeededSitesWithStatsAndSwitches() {
        // Android creates the manifest's providers at the start; Robolectric only on first use
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.landeto.gx.go.com.squareup.picasso")
        signIn()
        val websitesTab = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra(MainActivity.EXTRA_SELECTED_ITEM_ID, R.id.navigation_websites) // the user has payments: that tab comes first
        val main = Robolectric.buildActivity(MainActivity::class.java, websitesTab).setup().get()
        val switcher = { main.findViewById<Button>(R.id.websiteSwitcherButton) }
        idleUntil { switcher()?.text == "Atlas Bike Repair" } // the first by name is selected
        idleUntilLoaded(main)

        // the trial ends soon: its notice opens the account's products on the app's host
        val expiry = main.findViewById<TextView>(R.id.expiry_text)
        assertEquals(View.VISIBLE, expiry.visibility)
        expiry.performClick()
        assertEquals("http://localhost:${AppHarness.startBackend()}/products", shadowOf(main).nextStartedActivity.getStringExtra("url"))

        // the switcher lists the seeded sites; choosing another one selects it and shows its stats
        switcher().performClick()
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { list.childCount == 3 }
        assertEquals(listOf("Atlas Bike Repair", "Green Thumb Gardening", "Sunrise Bakery"),
            (0..2).map { DataBindingUtil.getBinding<WebsiteRowBinding>(list.getChildAt(it))!!.websiteTitle.text.toString() })
        list.getChildAt(2).performClick()

        idleUntil { main.findViewById<TextView>(R.id.page_views).text == "1365" } // last 30 days, as its stats chart adds up
        assertEquals("Sunrise Bakery", switcher().text)
        // its orders completed in the last 30 days, of those its orders list holds
        val orders = runBlocking { GlobalContext.get().get<OrdersRepository>().fetchAllOrders(ACCOUNT, 1, OrdersFilter.All) } as GDResult.Success
        val monthAgo = Instant.now().minus(Duration.ofDays(30))
        assertEquals(orders.value.orders.count { Instant.parse(it.completedAtDate).isAfter(monthAgo) }.toString(),
            main.findViewById<TextView>(R.id.orders).text)
        assertEquals(59, main.findViewById<LinearLayout>(R.id.chart).childCount) // 30 bars, 29 spaces
        assertEquals(ACCOUNT, GlobalContext.get().get<SelectedWebsiteStore>().getSelectedWebsite()?.accountId)
    }
}

/** Each new state closes the switcher and the drawers: waits until the site's data is all in and shown. */
internal fun idleUntilLoaded(main: MainActivity) {
    idleUntil {
        with(main.websitesFragment.websitesViewModel) {
            listOf(fetchWebsitesJob, fetchWidgetsJob, fetchSummaryJob, fetchStatsJob).all { it?.isCompleted == true } &&
                viewState.value?.suggestions != null
        }
    }
    shadowOf(Looper.getMainLooper()).idle()
}
