package com.landeto.polaris.components.deepLink

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.landeto.polaris.AppTest
import com.landeto.polaris.R
import com.landeto.polaris.idleUntil
import com.landeto.polaris.signIn
import com.landeto.polaris.ui.screens.LaunchActivity
import com.landeto.polaris.ui.screens.MainActivity
import com.landeto.polaris.ui.screens.webview.subnav.SubNavActivity
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeepLinkTest : AppTest() {

    /** Signs in, then starts the app as a push notification carrying [route] does; returns the launch screen once it is done. */
    private fun launchFromPush(route: String): LaunchActivity {
        // the websites tab's suggestions need Picasso's provider, which Robolectric does not create from the manifest
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        signIn()
        val launch = Robolectric.buildActivity(LaunchActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(route))).setup().get()
        idleUntil { launch.isFinishing }
        return launch
    }

    @Test
    fun pushedOrderRouteOpensThatOrderOfTheSeededWebsite() {
        // the route a push notification carries, for an order of the seeded "Sunrise Bakery" site
        val launch = launchFromPush("app://websites/0f1e2d3c-4b5a-4697-8877-665544332211/order/42")
        val toMain = shadowOf(launch).nextStartedActivity
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, toMain).setup().get()
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        val order = shadowOf(main).nextStartedActivity
        assertEquals(SubNavActivity::class.java.name, order.component!!.className)
        assertEquals("hp-0001", order.getStringExtra(SubNavActivity.HOMEPAGE_ID))
        assertTrue(order.getStringExtra(SubNavActivity.PAGE_URL)!!.endsWith("/admin/orders/42/edit"))
    }

    @Test
    fun pushedRouteWithoutAnActionOpensTheMainScreen() {
        // a route that names the seeded website but no action: the main screen still opens
        val launch = launchFromPush("app://websites/0f1e2d3c-4b5a-4697-8877-665544332211")
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launch).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!main.isFinishing && main.findViewById<BottomNavigationView>(R.id.nav_view).isShown)
    }
}
