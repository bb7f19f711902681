package com.landeto.polaris.ui.screens.websites

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.landeto.polaris.R
import com.squareup.picasso.PicassoProvider
import com.landeto.polaris.idleUntil
import com.landeto.polaris.signIn
import com.landeto.polaris.ui.screens.MainActivity
import com.landeto.polaris.ui.screens.webview.subnav.SubNavActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Signs in, opens the app on its websites tab, switches to the seeded site that has a store and taps
 * one of its store entries (storeButton, orders_container); returns the sub-navigation screen it opens.
 */
fun openStore(entry: Int): SubNavActivity {
    // a device creates the manifest's providers at start; Robolectric only on first use
    Robolectric.setupContentProvider(PicassoProvider::class.java, "com.landeto.gx.go.com.squareup.picasso")
    shadowOf(Looper.getMainLooper()).idle() // the request shield loads its challenge on the main thread
    signIn()
    val websitesTab = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        .putExtra(MainActivity.EXTRA_SELECTED_ITEM_ID, R.id.navigation_websites) // the user has payments: that tab comes first
    val main = Robolectric.buildActivity(MainActivity::class.java, websitesTab).setup().get()
    idleUntil { main.findViewById<TextView>(R.id.websiteSwitcherButton)?.text?.isNotEmpty() == true }
    val switcher = main.findViewById<TextView>(R.id.websiteSwitcherButton)
    switcher.performClick()
    val sites = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView)
    idleUntil { sites.childCount == 3 }
    sites.getChildAt(2).performClick() // sorted by name: Atlas, Green Thumb, Sunrise Bakery
    idleUntil { switcher.text.toString() == "Sunrise Bakery" && main.findViewById<View>(R.id.orders_container).hasOnClickListeners() }
    main.findViewById<View>(entry).performClick()
    idleUntil { shadowOf(main).peekNextStartedActivity() != null }
    return Robolectric.buildActivity(SubNavActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
}

/** The resumed sub-navigation screen that replaced this one after a recreate(), or null until there is one. */
fun SubNavActivity.turned(): SubNavActivity? =
    ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<SubNavActivity>().singleOrNull()?.takeIf { it !== this }
