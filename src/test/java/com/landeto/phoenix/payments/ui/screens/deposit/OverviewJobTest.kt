package com.landeto.phoenix.payments.ui.screens.deposit

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.fentarex.phoenix.payments.R
import com.landeto.phoenix.payments.await
import com.landeto.phoenix.payments.openPaymentsTab
import com.landeto.phoenix.payments.texts
import com.landeto.polaris.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A tall screen, so the whole overview list is laid out.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class OverviewJobTest : AppTest() {

    /** The overview shows the backend's balance, payout history and the year's sales (the seeded sales are of Dec 2026); a refresh reloads the payout history. */
    @Test
    fun showsBalancePayoutsAndSales() {
        val main = openPaymentsTab()
        val overview = { main.findViewById<View>(R.id.content)?.texts().orEmpty() }
        assertTrue(await { overview().containsAll(listOf("$482.10", "Suspended $129.50", "Dec 9, 2026", "$1,523.40", "Oct 14, 2026")) })
        // Nothing failed: the retry button hides with its container.
        assertTrue(main.getString(R.string.deposit_retry_all) !in (main.findViewById<View>(R.id.content).parent as View).texts())
        // The period tabs show their words.
        mapOf(R.id.periodToday to R.string.period_today, R.id.periodOneWeek to R.string.period_one_week,
            R.id.periodOneMonth to R.string.period_one_month, R.id.periodOneYear to R.string.period_one_year)
            .forEach { (view, text) -> assertEquals(main.getString(text), main.findViewById<TextView>(view).text.toString()) }
        main.findViewById<View>(R.id.periodOneYear).performClick()
        // The year's total sales, under their label.
        assertTrue(await { overview().take(2) == listOf(main.getString(R.string.total_sales_label), "$52.75") })
        // Refreshed, the payout history loads again from a new paging source and shows all nine payouts.
        fun Fragment.withChildren(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.withChildren() }
        val deposit = main.supportFragmentManager.fragments.flatMap { it.withChildren() }.filterIsInstance<DepositFragment>().single()
        var presented = 0
        deposit.transferAdapter.addOnPagesUpdatedListener { presented++ }
        deposit.transferAdapter.refresh()
        assertTrue(await { presented > 0 && deposit.transferAdapter.snapshot().items.size == 9 })
    }
}
