package com.landeto.phoenix.payments.ui.screens.transactions

import android.app.job.JobScheduler
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fentarex.phoenix.payments.R
import com.google.android.material.tabs.TabLayout
import com.landeto.gdkitx.settingstore.SettingStore
import com.landeto.phoenix.payments.await
import com.landeto.phoenix.payments.openPaymentsTab
import com.landeto.phoenix.payments.row
import com.landeto.phoenix.payments.texts
import com.landeto.phoenix.payments.touch
import com.landeto.polaris.AppTest
import com.landeto.poskit.Poskit
import com.landeto.poskit.payment.presentation.refund.RefundTransactionActivity
import com.landeto.poskit.payment.presentation.refund.RefundTransactionViewModel
import com.landeto.poskit.payment.presentation.voidtransaction.VoidTransactionActivity
import com.landeto.poskit.payment.presentation.voidtransaction.VoidTransactionViewModel
import com.landeto.poskit.runTransactionsSync
import com.landeto.poskit.startedActivity
import com.landeto.poskit.transactionLastSyncTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A tall screen, so the whole list is laid out.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class TransactionsJobTest : AppTest() {

    /** Robolectric's JobScheduler only records the transactions sync poskit enqueues; runs it as the system would. */
    private fun runEnqueuedSync() {
        val scheduler = RuntimeEnvironment.getApplication().getSystemService(JobScheduler::class.java)
        assertTrue(await { scheduler.allPendingJobs.isNotEmpty() })
        scheduler.cancelAll()
        runTransactionsSync()
    }

    /** The seeded transactions are listed; from their details the cash sale is refunded and a card sale voided at the backend. */
    @Test
    fun listsDetailsRefundsAndVoids() {
        val main = openPaymentsTab()
        // A first sync reaches back three days only: this device last synced before the seeded transactions.
        Poskit.koin.get<SettingStore>().update(transactionLastSyncTime, "2026-12-01T00:00:00Z")
        main.findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        runEnqueuedSync()
        val list = main.findViewById<RecyclerView>(R.id.transactionsList)
        // newest first, under a header per day: the cash sale, a card sale, the authorization, an older card sale
        assertTrue(await { list.adapter!!.itemCount == 7 })
        assertEquals(listOf("#6c1d2e3f", "$8.50", "#5b0c1d2e", "$12.75", "#7d2e3f40", "$42.00", "#8e3f4051", "$31.50"),
            list.texts().filter { it.startsWith("#") || it.startsWith("$") })
        // While the list holds transactions, the empty state's texts and button are hidden.
        val emptyState = listOf(R.string.no_transactions_available, R.string.get_started_by_selling, R.string.start_selling).map(main::getString)
        assertTrue(await { emptyState.none { it in main.findViewById<View>(R.id.transactionSwipeRefreshLayout).texts() } })

        list.row(1).performClick()
        // These details are recreated (as a turn of the device does) before the refund.
        val cash = Robolectric.buildActivity(TransactionDetailsActivity::class.java, shadowOf(main).nextStartedActivity).setup().recreate().get()
        assertTrue(await { cash.findViewById<View>(R.id.refundOrVoidImage)?.isShown == true })
        assertTrue(cash.window.decorView.texts().containsAll(listOf("Transaction #6c1d2e3f", "$8.50", "Completed")))
        // A cash sale has no name, card or customer: those lines hide with their labels and icon.
        assertTrue(await { listOf(R.string.name_title, R.string.card_info_title).map(cash::getString).none { it in cash.window.decorView.texts() } })
        assertTrue(await { !cash.findViewById<View>(R.id.emailIcon).isShown })
        // Each total stands on one line with its title, the title first: Subtotal beside its amount.
        fun inWindow(view: View) = IntArray(2).also(view::getLocationInWindow)
        val (subtotalTitle, subtotalAmount) = listOf(R.id.subtotal_title, R.id.subtotalAmount).map { cash.findViewById<View>(it) }
        assertTrue(await { inWindow(subtotalTitle)[1] == inWindow(subtotalAmount)[1] && inWindow(subtotalTitle)[0] + subtotalTitle.width <= inWindow(subtotalAmount)[0] })
        cash.findViewById<View>(R.id.refundOrVoidImage).performClick()
        val refund = ViewModelProvider(startedActivity(RefundTransactionActivity::class.java)).get(RefundTransactionViewModel::class.java)
        assertTrue(await { refund.isLoading.value == false })
        refund.onRefundAmountChanged(850)
        refund.refund()
        assertTrue(await { refund.state.value is RefundTransactionViewModel.State.Receipt })
        refund.done()
        runEnqueuedSync()
        assertTrue(await { "Refund of $8.50 completed" in cash.window.decorView.texts() })
        // Once the refund's message has gone, the recreated details close by themselves too.
        assertTrue(await { cash.isFinishing })
        // the refund is listed first, the sale shows as refunded
        assertTrue(await { list.texts().containsAll(listOf("-$8.50", "Refunded")) })

        // The arrow at the top of the details closes them (once a refund or void is done, they close by themselves).
        list.row(4).performClick()
        val closed = Robolectric.buildActivity(TransactionDetailsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        touch(closed, closed.findViewById(R.id.leftArrow))
        assertTrue(await { closed.isFinishing })

        list.row(4).performClick()
        val card = Robolectric.buildActivity(TransactionDetailsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertTrue(await { card.findViewById<View>(R.id.refundOrVoidImage)?.isShown == true })
        card.findViewById<View>(R.id.refundOrVoidImage).performClick()
        val void = ViewModelProvider(startedActivity(VoidTransactionActivity::class.java)).get(VoidTransactionViewModel::class.java)
        assertTrue(await { void.isLoading.value == false })
        void.voidTransaction()
        assertTrue(await { void.state.value is VoidTransactionViewModel.State.Receipt })
        void.done()
        runEnqueuedSync()
        assertTrue(await { "Void of $12.75 completed" in card.window.decorView.texts() })
        assertTrue(await { "Voided" in list.texts() })

        // A pull to refresh whose sync the backend refuses (a last sync time it cannot read) ends: the spinner stops.
        // Robolectric never ends the pull's animation, whose end calls the refresh listener: it is called here.
        Poskit.koin.get<SettingStore>().update(transactionLastSyncTime, "99999999999999999999")
        val swipe = main.findViewById<SwipeRefreshLayout>(R.id.transactionSwipeRefreshLayout)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        runEnqueuedSync()
        assertTrue(await { !swipe.isRefreshing })
    }
}
