package com.landeto.poskit.payment.presentation.collecttipandsignature

import android.view.MotionEvent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.landeto.polaris.AppTest
import com.landeto.poskit.Sale
import com.landeto.poskit.awaitUntil
import com.landeto.poskit.connectReader
import com.landeto.poskit.databinding.FragmentReceiptBinding
import com.landeto.poskit.onMain
import com.landeto.poskit.payment.presentation.manualentry.DeviceCookieManager
import com.landeto.poskit.payment.presentation.processpayment.PaymentBottomSheetDialog
import com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel.ScreenState
import com.landeto.poskit.payment.presentation.receipt.ReceiptFragment
import com.landeto.poskit.payment.presentation.receipt.ReceiptViewModel
import com.landeto.poskit.payment.presentation.sellercustomerfacing.SellerCustomerFacingFragment
import com.landeto.poskit.payment.presentation.sellercustomerfacing.SellerCustomerFacingViewModel
import com.landeto.poskit.startPoskit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceCookieManager::class])
class TipSignatureReceiptJobTest : AppTest() {

    /**
     * At a business taking tips the customer adds 15 % and signs, both recorded on the sale; the receipt shows the tip and goes to their email.
     * On a chip sale the tip screen names the card's brand and last four digits, and the tip reaches the sale.
     */
    @Test
    fun customerTipsSignsAndGetsTheReceipt() {
        val poskit = startPoskit("Atlas Bike Repair LLC")
        val sale = Sale(onMain(poskit::paymentInterface), 4000)
        sale.screen.switchToManualEntry()
        sale.keyCard()
        // the card read, the hand-over screen (Seller mode) asks the seller to hand the device to the customer
        val facing = ViewModelProvider(step<SellerCustomerFacingFragment>(sale)).get(SellerCustomerFacingViewModel::class.java)
        assertTrue(awaitUntil { facing.primaryMessageResourceId.value?.let { sale.activity.getString(it) }?.contains("to the customer") == true })
        sale.handOver()

        val tipScreen = step<CollectTipAndSignatureFragment>(sale)
        val tip = ViewModelProvider(tipScreen).get(CollectTipAndSignatureViewModel::class.java)
        tip.selectFirstTipRateOption()
        val pad = tipScreen.binding.signatureContainer.signatureView
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).forEachIndexed { i, action ->
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 20f + 40 * i, 30f + 10 * i, 0))
        }
        tip.onContinue()
        // the receipt shows the sale as adjusted, with its tip
        assertEquals(600L, sale.receipt().amounts.tipAmount)
        assertTrue(awaitUntil { tip.state.value != null })
        val adjusted = (tip.state.value as CollectTipAndSignatureViewModel.State.OnlineUpdateSuccess).transaction
        assertEquals(600L, adjusted.amounts.tipAmount)
        assertEquals(4600L, adjusted.amounts.transactionAmount)
        assertTrue(adjusted.signature.isNotEmpty())

        val receiptScreen = step<ReceiptFragment>(sale)
        val receipt = ViewModelProvider(receiptScreen).get(ReceiptViewModel::class.java)
        // the receipt's header, its method title and the chosen method's title (text message, then email) read
        val shown = DataBindingUtil.getBinding<FragmentReceiptBinding>(receiptScreen.requireView())!!
        receipt.selectPhoneSendMethod()
        assertTrue(awaitUntil { shown.receiptMethodPhoneTitle.run { isShown && text.isNotEmpty() } })
        receipt.selectEmailSendMethod()
        assertTrue(awaitUntil { listOf(shown.receiptHeader, shown.receiptMethodTitle, shown.receiptMethodEmailTitle).all { it.isShown && it.text.isNotEmpty() } })
        receipt.emailInput.value = "pat@example.com"
        receipt.done()
        assertTrue(awaitUntil { sale.screen.state.value == ScreenState.CustomerHandover })
        sale.done()

        connectReader(onMain(poskit::deviceInterface))
        val chip = Sale(onMain(poskit::paymentInterface), 2000)
        chip.screen.switchToServiceConnection()
        chip.handOver()
        val chipScreen = step<CollectTipAndSignatureFragment>(chip)
        // the simulated reader's card: BIN 476173 (Visa), last four 0119
        assertEquals("Visa***0119", chipScreen.binding.paymentDetails.cardData.text.toString())
        val chipTip = ViewModelProvider(chipScreen).get(CollectTipAndSignatureViewModel::class.java)
        chipTip.selectFirstTipRateOption()
        chipTip.onContinue()
        assertTrue(awaitUntil { chipTip.state.value != null })
        assertEquals(300L, (chipTip.state.value as CollectTipAndSignatureViewModel.State.OnlineUpdateSuccess).transaction.amounts.tipAmount)
        chip.receipt()
        chip.done()
    }

    /** The step fragment the payment sheet shows, once it shows [T]. */
    private inline fun <reified T : Fragment> step(sale: Sale): T {
        var found: T? = null
        assertTrue(awaitUntil {
            found = sale.activity.supportFragmentManager.fragments.filterIsInstance<PaymentBottomSheetDialog>()
                .flatMap { it.childFragmentManager.fragments }.filterIsInstance<T>().firstOrNull()
            found?.view != null
        })
        return found!!
    }
}
