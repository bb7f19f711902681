/*
 * Runs a cash sale end to end: a keypad amount, checkout, charge and the tax dialog. It then
 * drives poskit's PaymentViewModel directly instead of its screen. Finally it follows the saved
 * order through OrderRepo's subscription, which must fail until the payment is finished and then
 * deliver the order.
 */
package com.landeto.phoenix.payments.ui.screens.order.details

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import co.belvino.api.model.Order
import co.belvino.api.model.TransactionReferenceType
import com.fentarex.phoenix.payments.R
import com.landeto.gdkitx.GDResult
import com.landeto.phoenix.payments.await
import com.landeto.phoenix.payments.di.PaymentsKoinContext
import com.landeto.phoenix.payments.domain.order.OrderRepo
import com.landeto.phoenix.payments.openSellMode
import com.landeto.phoenix.payments.ui.view.keypad.KeypadView
import com.landeto.polaris.AppTest
import com.landeto.poskit.payment.presentation.processpayment.PaymentActivity
import com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel
import com.landeto.poskit.startedActivity
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

// A tall screen, so the whole cart is laid out.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class ChargeJobTest : AppTest() {

    /** Charge asks for the tax first, then takes the payment in cash through poskit; the order is saved at the backend and the cart empties. */
    @Test
    fun chargesCashAndSavesTheOrder() {
        val sell = openSellMode()
        val keypad = sell.findViewById<KeypadView>(R.id.keypad)
        // Keypad positions 0 to 8 are digits 1 to 9 and 10 is 0, and digits fill from the cents,
        // so this enters $8.50.
        listOf(7, 4, 10, 9).forEach { keypad.adapter.getView(it, null, keypad).performClick() } // 8 5 0, add
        assertTrue(await { sell.findViewById<TextView>(R.id.counter).text.toString() == "1" })
        sell.findViewById<View>(R.id.checkout).performClick()
        assertTrue(await { sell.findViewById<View>(R.id.charge) != null })

        sell.findViewById<View>(R.id.charge).performClick()
        assertTrue(await { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.taxPercentage) != null })
        // A 10% tax on $8.50 is $0.85, which makes the total $9.35.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.taxPercentage).text = "10"
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.applyTax).performClick()

        // The intent that charge started is turned into a PaymentActivity, and its view model is
        // driven directly from here.
        val payment = ViewModelProvider(startedActivity(PaymentActivity::class.java)).get(PaymentViewModel::class.java)
        payment.switchToCashEntry()
        // 935 cents is exactly the $9.35 taxed total, so no change is due.
        payment.setCashAmountReceived(935)
        payment.processCash()
        // The cash path passes through CustomerHandover before the Receipt state.
        assertTrue(await { payment.state.value == PaymentViewModel.ScreenState.CustomerHandover })
        payment.proceedToAdjustments()
        assertTrue(await { payment.state.value is PaymentViewModel.ScreenState.Receipt })
        val transaction = (payment.state.value as PaymentViewModel.ScreenState.Receipt).transaction
        assertEquals(935L, transaction.amounts.transactionAmount)

        // Subscribed while the paid order is not saved yet: the order comes through once it is.
        val orderId = transaction.references.first { it.type == TransactionReferenceType.BELVINO_ORDER }.id
        // Results are added on an IO thread while the test thread reads them, hence a thread-safe
        // list.
        val results = CopyOnWriteArrayList<GDResult<Order>>()
        // The subscription collects on IO in GlobalScope, so it keeps running while await turns
        // the main looper.
        val subscription = GlobalScope.launch(Dispatchers.IO) {
            PaymentsKoinContext.koinApp.koin.get<OrderRepo>().subscribeOrder(orderId).collect { results.add(it) }
        }
        assertTrue(await { results.isNotEmpty() })
        // The order is not saved before done, so the subscription first reports a Failure.
        assertTrue(results.first() is GDResult.Failure)
        // After done, the cart empties and the subscription delivers the saved order.
        payment.done()
        assertTrue(await { sell.findViewById<TextView>(R.id.counter)?.text?.toString() == "0" })
        assertTrue(await { results.last() is GDResult.Success })
        // The saved order's net total equals the 935 that was charged.
        assertEquals(935L, (results.last() as GDResult.Success).value.amounts.netTotal)
        // Without this cancel, the collector would outlive the test.
        subscription.cancel()
    }
}
