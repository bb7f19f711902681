/*
 * Checks the website-management controls on MainActivity's websites tab for one site chosen by its
 * id. The test signs in and makes that site the selected one through the Koin-provided
 * SelectedWebsiteStore before MainActivity is built. It waits for the page-view count and for the
 * view model's loads. Then it taps edit, the manage drawer's store entry, preview, share and the
 * add panel's product entry. subNavUrl is the shared check for taps that open SubNavActivity: it
 * confirms the screen and the site id and returns the page URL, so each assertion only checks the
 * path's ending.
 */
package com.landeto.polaris.ui.screens.websites

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import com.landeto.gdkitx.GDResult
import com.landeto.polaris.AppTest
import com.landeto.polaris.R
import com.landeto.polaris.components.api.websites.SelectedWebsiteStore
import com.landeto.polaris.components.api.websites.WebsitesRepository
import com.landeto.polaris.databinding.WebsiteManageDrawerBinding
import com.landeto.polaris.idleUntil
import com.landeto.polaris.signIn
import com.landeto.polaris.ui.screens.MainActivity
import com.landeto.polaris.ui.screens.webview.subnav.SubNavActivity
import com.squareup.picasso.PicassoProvider
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ManageWebsiteTest : AppTest() {

    companion object {
        /**
         * Id of the site the test selects; subNavUrl expects it in each started screen's
         * WEBSITE_ID extra, and the edit URL contains it.
         */
        private const val SITE = "0f1e2d3c-4b5a-4697-8877-665544332211"
    }

    /** Clicks the view and returns the page URL of the sub-navigation screen it starts. */
    private fun subNavUrl(main: MainActivity, view: View): String {
        view.performClick()
        // The looper is run so any work posted by the click completes before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(SubNavActivity::class.java.name, started.component!!.className)
        assertEquals(SITE, started.getStringExtra("WEBSITE_ID"))
        // The !! fails the test at this point if the screen was started without a PAGE_URL extra.
        return started.getStringExtra("PAGE_URL")!!
    }

    @Test
    fun manageDrawerEditPreviewShareAndAddPanel() {
        // Android creates the manifest's providers at the start; Robolectric only on first use
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.landeto.gx.go.com.squareup.picasso")
        signIn()
        // a returning user whose selected site is the bakery
        val sites = runBlocking { GlobalContext.get().get<WebsitesRepository>().fetchWebsiteList() } as GDResult.Success
        val store = GlobalContext.get().get<SelectedWebsiteStore>()
        store.setSelectedWebsite(sites.value.first { it.websiteId == SITE })
        // Waits until the store returns a selection before MainActivity is built, so the tab opens
        // on that site.
        idleUntil { store.getSelectedWebsite() != null }
        val websitesTab = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra(MainActivity.EXTRA_SELECTED_ITEM_ID, R.id.navigation_websites) // the user has payments: that tab comes first
        val main = Robolectric.buildActivity(MainActivity::class.java, websitesTab).setup().get()
        // The page-view count appearing shows the selected site's stats reached the screen;
        // idleUntilLoaded then waits for the remaining loads and their suggestions.
        idleUntil { main.findViewById<TextView>(R.id.page_views)?.text == "1365" }
        idleUntilLoaded(main)

        assertTrue(subNavUrl(main, main.findViewById(R.id.editButton)).endsWith("/$SITE/hp-0001/edit"))

        main.findViewById<View>(R.id.manageButton).performClick()
        val drawerLayout = main.findViewById<DrawerLayout>(R.id.drawerLayout)
        // The drawer is a data-bound layout, so its binding is read from the view to reach its
        // children by field name.
        val drawer = DataBindingUtil.getBinding<WebsiteManageDrawerBinding>(main.findViewById(R.id.manageDrawer))!!
        repeat(20) { // the drawer slides open; Robolectric draws no frames, so the slide is stepped here
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            drawerLayout.computeScroll()
        }
        // After the stepped slide the drawer must report itself open before its contents are
        // checked.
        assertTrue(drawerLayout.isDrawerOpen(drawer.root))
        assertEquals("sunrisebakery.example", drawer.manageDrawerDomainName.text)
        assertTrue(subNavUrl(main, drawer.storeManageActionLayout).endsWith("/admin"))

        drawer.previewButton.performClick()
        val preview = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, preview.action)
        assertEquals("https://sunrisebakery.example", preview.dataString)

        drawer.shareButton.performClick()
        // The intent started by the share tap wraps the actual share intent in EXTRA_INTENT, which
        // carries the site address as text.
        val share = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("https://sunrisebakery.example", share.getStringExtra(Intent.EXTRA_TEXT))

        main.findViewById<View>(R.id.addButton).performClick()
        // Idling lets the add panel's dialog appear, so getLatestDialog returns it.
        shadowOf(Looper.getMainLooper()).idle()
        val product = ShadowDialog.getLatestDialog().findViewById<View>(R.id.productAddActionLayout)
        assertTrue(subNavUrl(main, product).endsWith("/admin/products/new"))
    }
}
