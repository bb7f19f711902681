package com.landeto.poskit.payment.presentation.manualentry

import android.view.ViewGroup
import android.widget.TextView
import co.belvino.api.model.TransactionStatus
import com.landeto.polaris.AppTest
import com.landeto.poskit.R
import com.landeto.poskit.Sale
import com.landeto.poskit.awaitUntil
import com.landeto.poskit.onMain
import com.landeto.poskit.startPoskit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceCookieManager::class])
class ManualEntryJobTest : AppTest() {

    /** The keyed-card page charges the card typed in it, and the sale ends on its receipt, which shows the typed card's last four digits. */
    @Test
    fun chargesAKeyedCard() {
        val sale = Sale(onMain(startPoskit()::paymentInterface), 2500)
        sale.screen.switchToManualEntry()
        val id = sale.keyCard()
        sale.handOver()
        val receipt = sale.receipt()
        assertEquals(TransactionStatus.CAPTURED, receipt.status)
        assertEquals(id, receipt.id.toString())
        // the typed card ends 1111: the receipt shows its last four
        assertTrue(awaitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.receipt_card_details)?.text?.endsWith(" 1111") == true })
        // the receipt options' title stands above the first option, No receipt (it came after all of them, below Done)
        assertTrue(awaitUntil {
            ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.receipt_method_title)?.let { title ->
                val parent = title.parent as ViewGroup
                val none = (0 until parent.childCount).map(parent::getChildAt).firstOrNull { (it as? TextView)?.text?.toString() == title.context.getString(R.string.receipt_method_none) }
                title.isShown && title.height > 0 && none != null && title.bottom <= none.top
            } == true
        })
        sale.done()
    }
}
