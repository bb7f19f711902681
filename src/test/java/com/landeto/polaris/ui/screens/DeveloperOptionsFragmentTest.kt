/*
 * Covers two paths in one app-level test. The first shows that toggling a flag in the developer
 * options sheet changes what FeatureFlags reports. The second shows that the app-open impression
 * event reaches the backend stub as a traffic page event, and after a flush as a Mixpanel event.
 * BackendServer's PAGE_EVENTS and MIXPANEL_EVENTS collect what arrived.
 */
package com.landeto.polaris.ui.screens

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.landeto.polaris.AppTest
import com.landeto.polaris.R
import com.landeto.polaris.idleUntil
import com.landeto.polaris.components.di.mixpanelIdentifier
import com.landeto.polaris.components.featureFlags.DynamicFeatureDefinitions
import com.landeto.polaris.components.featureFlags.FeatureFlags
import com.landeto.polaris.ui.screens.welcome.WelcomeActivity
import com.mixpanel.android.mpmetrics.MixpanelAPI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
class DeveloperOptionsFragmentTest : AppTest() {

    @Test
    fun developerOptionOverridesAFlagAndTheStartsEventReachesTheTrafficPixelAndMixpanel() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        val flags = GlobalContext.get().get<FeatureFlags>()
        // Precondition: the filter is on by default, so the click below has something to turn off.
        assertTrue(flags.isProductsListFilterEnabled())

        // what a shake opens
        DeveloperOptionsFragment.show(welcome)
        // show does not add the fragment at once, so the test waits until the fragment manager
        // holds it.
        idleUntil { welcome.supportFragmentManager.fragments.any { it is DeveloperOptionsFragment } }
        val sheet = welcome.supportFragmentManager.fragments.first { it is DeveloperOptionsFragment }
        val options = sheet.requireView().findViewById<RecyclerView>(R.id.devOptionsRecycler)
        // A RecyclerView creates its item views during layout, so measuring and laying it out here
        // makes child 0 exist.
        options.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        options.layout(0, 0, 1000, 1000)
        // The first row must be the products-list filter's check box, as the next line asserts. A
        // different first row breaks the cast or that assertion.
        val option = options.getChildAt(0) as CheckBox
        assertEquals(DynamicFeatureDefinitions.enableProductsListFilter.key, option.text.toString())
        option.performClick()
        // Read right after the click without waiting, so the click has to change the flag
        // synchronously.
        assertFalse(flags.isProductsListFilterEnabled())

        // The event comes from the app's background work, so the test waits for it before reading
        // it.
        idleUntil { BackendServer.PAGE_EVENTS.any { it["event"] == "pnc.gd_app.app_open.impression" } }
        val appOpen = BackendServer.PAGE_EVENTS.first { it["event"] == "pnc.gd_app.app_open.impression" }
        assertEquals("GD_app", appOpen["sitename"])

        // Mixpanel's calls go to the mock environment's backend
        runBlocking { GlobalContext.get().get<Flow<MixpanelAPI>>(named(mixpanelIdentifier)).first() }.flush()
        // Mixpanel events hold JSON values, which is why the name is read with asString.
        idleUntil { BackendServer.MIXPANEL_EVENTS.any { it["event"].asString == "pnc.gd_app.app_open.impression" } }
    }
}
