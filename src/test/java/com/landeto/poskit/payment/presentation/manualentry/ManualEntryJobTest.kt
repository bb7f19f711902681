package com.landeto.poskit.payment.presentation.manualentry

import android.webkit.WebView
import co.belvino.api.model.TransactionStatus
import com.landeto.polaris.AppHarness
import com.landeto.poskit.R
import com.landeto.poskit.Sale
import com.landeto.poskit.awaitUntil
import com.landeto.poskit.onMain
import com.landeto.poskit.startPoskit
import okhttp3.FormBody
import okhttp3.Headers.Companion.toHeaders
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceCookieManager::class])
class ManualEntryJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() { AppHarness.startBackend() }
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    /** J29: the keyed-card page charges the card typed in it, and the sale ends on its receipt. */
    @Test
    fun chargesAKeyedCard() {
        val sale = Sale(onMain(startPoskit()::paymentInterface), 2500)
        sale.screen.switchToManualEntry()
        var view: WebView? = null
        assertTrue(awaitUntil { view = ShadowDialog.getLatestDialog()?.findViewById(R.id.virtual_terminal_webview); view?.let { shadowOf(it).lastLoadedUrl } != null })
        val web = shadowOf(view)

        // Robolectric runs no page: the test fetches it and types the card in its form, as the customer would.
        val http = OkHttpClient()
        val page = http.newCall(Request.Builder().url(web.lastLoadedUrl).headers(web.lastAdditionalHttpHeaders.toHeaders()).build()).execute().body!!.string()
        val form = FormBody.Builder().add("cardNumber", "4111111111111111").add("expiry", "12/30").add("cvv", "123")
        Regex("name='(\\w+)' value='([^']*)'").findAll(page).forEach { form.add(it.groupValues[1], it.groupValues[2]) }
        val reply = http.newCall(Request.Builder().url(web.lastLoadedUrl).post(form.build()).build()).execute().body!!.string()
        val (status, id) = Regex("transactionProcessed\\('(\\w+)', '([-\\w]+)'\\)").find(reply)!!.destructured
        (web.getJavascriptInterface("BelvinoTerminal") as ManualCardEntryViewModel.VirtualTerminalInterface).transactionProcessed(status, id)

        val receipt = sale.handOver()
        assertEquals(TransactionStatus.CAPTURED, receipt.status)
        assertEquals(id, receipt.id.toString())
        sale.done()
    }
}
