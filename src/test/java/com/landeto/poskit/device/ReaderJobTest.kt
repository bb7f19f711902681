/*
 * Covers card-reader handling in three stages. First, a sale set to use a card reader before any
 * reader is paired shows the not-found subtitle. Next, the simulated Bluetooth reader is
 * connected, and its info, CAPK list and cloud OTA versions are read. Last, the reader's payment
 * service is driven directly through its binder to start a card read and cancel it. Each answer
 * arrives through a listener that sets a local variable, and awaitUntil waits until that variable
 * is set. The order matters: the not-found check needs the sale to run before connectReader.
 */
package com.landeto.poskit.device

import android.content.Intent
import android.widget.TextView
import co.belvino.cardreader.AccountType
import co.belvino.cardreader.AcquirerItem
import co.belvino.cardreader.ApplicationItem
import co.belvino.cardreader.AvailableTracks
import co.belvino.cardreader.TrackStatus
import co.belvino.cardreader.TransactionType
import co.belvino.os.model.BelvinoError
import co.belvino.vendor.model.CardReaderEvent
import co.belvino.vendor.model.CardReaderRequest
import co.belvino.vendor.model.CardReaderResponse
import co.belvino.vendor.services.v1.IBelvinoPaymentSPI
import co.belvino.vendor.services.v1.IBelvinoPaymentSPICancelListener
import co.belvino.vendor.services.v1.IBelvinoPaymentSPIListener
import com.landeto.polaris.AppTest
import com.landeto.poskit.R
import com.landeto.poskit.Sale
import com.landeto.poskit.awaitUntil
import com.landeto.poskit.connectReader
import com.landeto.poskit.device.bbpos.BBPaymentSPIService
import com.landeto.poskit.device.listeners.DeviceUpdateListener
import com.landeto.poskit.device.listeners.OTAVersionsListener
import com.landeto.poskit.onMain
import com.landeto.poskit.startPoskit
import com.landeto.poskit.models.PoskitError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ReaderJobTest : AppTest() {

    /** With no reader paired, choosing Card reader for a sale finds none; a paired reader reports its info and keys, the cloud names the versions it should run, and a cancelled card read is reported to the client. */
    @Test
    fun pairsReaderAndReadsItsInfo() {
        val poskit = startPoskit()
        // 500 cents. Sale starts the payment and builds the PaymentActivity that poskit asks for.
        val sale = Sale(onMain(poskit::paymentInterface), 500)
        // Switching to the card-reader connection with nothing paired is what should bring up the
        // not-found subtitle.
        sale.screen.switchToServiceConnection()
        val notFound = sale.activity.getString(R.string.card_reader_not_found)
        // The expected text comes from the string resource, so the check follows whatever text the
        // resource holds.
        assertTrue(awaitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.payment_processing_subtitle)?.text?.toString() == notFound })

        // also hands the same DeviceInterface to connectReader, which blocks until onConnected
        // fires.
        val devices = onMain(poskit::deviceInterface).also(::connectReader)
        assertEquals(1, devices.connectedDevices().size)

        var info: PosDevice? = null
        devices.fetchDeviceInfo(object : DeviceUpdateListener {
            override fun onDeviceInfoUpdated(posDevice: PosDevice) { info = posDevice }
            override fun onError(error: PoskitError) {}
        })
        assertTrue(awaitUntil { info != null })
        // The name set on the shadowed Bluetooth device by connectReader comes back through the
        // device info.
        assertEquals("WP3-SIM-0001", info!!.name())
        // isNullOrEmpty rejects both a null key list and an empty one.
        assertFalse(devices.getCAPKList().isNullOrEmpty())

        var firmware: String? = null
        devices.getOTAVersionsOnCloud(object : OTAVersionsListener {
            override fun onResult(firmwareVersion: String?, configVersion: String?, keyVersion: String?) { firmware = firmwareVersion }
            override fun onError(error: PoskitError) {}
        })
        // Only firmwareVersion is kept, so a null firmware version leaves the wait to time out and
        // fail.
        assertTrue(awaitUntil { firmware != null })

        // a client of the reader's payment service starts a card read on the paired reader, then cancels it: the service tells it the read is cancelled
        val spi = IBelvinoPaymentSPI.Stub.asInterface(Robolectric.buildService(BBPaymentSPIService::class.java).create().get().onBind(Intent()))
        // A 500-cent purchase on the default account, dated now.
        val read = CardReaderRequest().apply { amount = 500; dateAndTime = Date(); transactionType = TransactionType.PURCHASE; accountType = AccountType.DEFAULT }
        // Every card-read callback is a no-op, because only the cancel outcome is asserted.
        spi.startTransaction(read, object : IBelvinoPaymentSPIListener.Stub() {
            override fun onCheckCard(response: CardReaderResponse?) {}
            override fun onComplete(response: CardReaderResponse?) {}
            override fun onAppSelectionRequired(applications: List<ApplicationItem>?, confirmation: Boolean, retry: Boolean, contactless: Boolean, preference: Boolean) {}
            override fun onOnlineAuthorizationRequired(response: CardReaderResponse?) {}
            override fun onCardEntryTimeoout() {}
            override fun onMSRRetryRequired(trackStatus: TrackStatus?) {}
            override fun onAcquirerSelectionRequired(acquirers: List<AcquirerItem>?) {}
            override fun onEvent(event: CardReaderEvent?) {}
            override fun onTrackSelectionRequired(tracks: AvailableTracks?) {}
            override fun onError(error: BelvinoError?) {}
        })
        var canceled = false
        // The cancel is sent straight after the start, without waiting for any card-check event.
        spi.cancelTransaction(object : IBelvinoPaymentSPICancelListener.Stub() {
            override fun onCanceled() { canceled = true }
            override fun onFailure() {}
        })
        assertTrue(awaitUntil { canceled })
    }
}
