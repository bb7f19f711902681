/*
 * Signs in, opens SubNavActivity on one site's appointments calendar page, and checks four things:
 * the tab titles, the page the visible web view loaded, the session cookie handed to the web view,
 * and that picking the second tab loads the services page. Fragments and page loads finish after
 * setup returns, so each check waits with idleUntil before reading. Reading shownPage is what ties
 * the tabs to the web view.
 */
package com.landeto.polaris.ui.screens.webview.subnav

import android.content.Intent
import android.webkit.CookieManager
import android.webkit.WebView
import com.google.android.material.tabs.TabLayout
import com.landeto.polaris.AppTest
import com.landeto.polaris.R
import com.landeto.polaris.idleUntil
import com.landeto.polaris.providers.UrlProvider
import com.landeto.polaris.signIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SubNavActivityTest : AppTest() {

    /**
     * Stays null until a resumed SubNavWebviewFragment has its subNavWebView. It reads the first
     * resumed fragment the manager lists and takes that web view's last loaded URL from
     * Robolectric's shadow.
     */
    private fun SubNavActivity.shownPage(): String? = supportFragmentManager.fragments
        .filterIsInstance<SubNavWebviewFragment>().firstOrNull { it.isResumed }
        ?.view?.findViewById<WebView>(R.id.subNavWebView)?.let { shadowOf(it).lastLoadedUrl }

    @Test
    fun appointmentsTabsLoadTheirPagesWithTheSessionHandedOver() {
        val app = RuntimeEnvironment.getApplication()
        // Sign-in must happen before the activity is built, because the cookie check below looks
        // for the signed-in session.
        signIn()
        val site = "0f1e2d3c-4b5a-4697-8877-665544332211"
        val urls = GlobalContext.get().get<UrlProvider>()
        // the appointments page as the app builds it: the mock host serves every product
        val page = urls.OLA_CALENDAR(site)
        val intent = Intent(app, SubNavActivity::class.java)
            .putExtra(SubNavActivity.WEBSITE_ID, site)
            .putExtra(SubNavActivity.HOMEPAGE_ID, "hp-0001")
            .putExtra(SubNavActivity.PAGE_URL, page)
        val subNav = Robolectric.buildActivity(SubNavActivity::class.java, intent).setup().get()
        val tabs = subNav.findViewById<TabLayout>(R.id.subNavTabs)
        // Waits for the first page load, so the tab and URL checks below don't read an empty
        // state.
        idleUntil { subNav.shownPage() != null }
        // The tabs are checked by position, which makes index 1 the Services tab selected below.
        assertEquals(listOf("Calendar", "Services", "Categories", "Customers", "Staff"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(urls.OLA_CALENDAR(site), subNav.shownPage())
        // the web view is handed the signed-in session (Robolectric gives secure cookies to https addresses only)
        idleUntil { CookieManager.getInstance().getCookie(urls.OLA_CALENDAR(site).replace("http:", "https:"))?.contains("auth_idp=") == true }

        // Selecting Services should resume another fragment, whose web view then loads
        // OLA_SERVICES for the same site.
        tabs.getTabAt(1)!!.select()
        idleUntil { subNav.shownPage() == urls.OLA_SERVICES(site) }
    }
}
