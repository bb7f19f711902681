package com.landeto.poskit.device

import android.widget.TextView
import com.landeto.polaris.AppTest
import com.landeto.poskit.R
import com.landeto.poskit.Sale
import com.landeto.poskit.awaitUntil
import com.landeto.poskit.connectReader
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ReaderJobTest : AppTest() {

    /** With no reader paired, choosing Card reader for a sale finds none; a paired reader reports its info and keys, and the cloud names the versions it should run. */
    @Test
    fun pairsReaderAndReadsItsInfo() {
        val poskit = startPoskit()
        val sale = Sale(onMain(poskit::paymentInterface), 500)
        sale.screen.switchToServiceConnection()
        val notFound = sale.activity.getString(R.string.card_reader_not_found)
        assertTrue(awaitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.payment_processing_subtitle)?.text?.toString() == notFound })

        val devices = onMain(poskit::deviceInterface).also(::connectReader)
        assertEquals(1, devices.connectedDevices().size)

        var info: PosDevice? = null
        devices.fetchDeviceInfo(object : DeviceUpdateListener {
            override fun onDeviceInfoUpdated(posDevice: PosDevice) { info = posDevice }
            override fun onError(error: PoskitError) {}
        })
        assertTrue(awaitUntil { info != null })
        assertEquals("WP3-SIM-0001", info!!.name())
        assertFalse(devices.getCAPKList().isNullOrEmpty())

        var firmware: String? = null
        devices.getOTAVersionsOnCloud(object : OTAVersionsListener {
            override fun onResult(firmwareVersion: String?, configVersion: String?, keyVersion: String?) { firmware = firmwareVersion }
            override fun onError(error: PoskitError) {}
        })
        assertTrue(awaitUntil { firmware != null })
    }
}
