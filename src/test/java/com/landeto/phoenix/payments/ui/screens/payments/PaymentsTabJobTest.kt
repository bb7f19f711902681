/*
 * Checks the business switcher from the payments tab. It opens SelectBusinessActivity from the
 * intent the switcher button recorded, then waits for the user's two businesses to load. It
 * expects the seeded business in the first row with its check mark shown, and expects that tapping
 * the row finishes the selector.
 */
package com.landeto.phoenix.payments.ui.screens.payments

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fentarex.phoenix.payments.R
import com.landeto.phoenix.payments.SEEDED_BUSINESS
import com.landeto.phoenix.payments.await
import com.landeto.phoenix.payments.openPaymentsTab
import com.landeto.phoenix.payments.row
import com.landeto.phoenix.payments.ui.screens.business.SelectBusinessActivity
import com.landeto.polaris.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PaymentsTabJobTest : AppTest() {

    /** The payments tab loads the seeded business and selects it; the business switcher lists both of the user's businesses and picks it again. */
    @Test
    fun loadsAndSelectsTheSeededBusiness() {
        val main = openPaymentsTab()
        main.findViewById<TextView>(com.landeto.polaris.R.id.businessSwitcherButton).performClick()
        // Robolectric only records started activities, so the selector is built from the next
        // recorded intent.
        val selector = Robolectric.buildActivity(SelectBusinessActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = selector.findViewById<RecyclerView>(R.id.businessRecycler)
        // The businesses load asynchronously, so the test waits until the adapter holds both.
        assertTrue(await { list.adapter?.itemCount == 2 })
        // row lays the list out so that the first row exists as a view.
        val row = list.row(0)
        assertEquals(SEEDED_BUSINESS, row.findViewById<TextView>(R.id.select_business_name).text.toString())
        assertTrue(row.findViewById<android.view.View>(R.id.selected_business_check).isShown)
        row.performClick()
        // No await is needed here, since the tap finishes the selector during the click itself.
        assertTrue(selector.isFinishing)
    }
}
