package com.landeto.poskit.payment.presentation.qrcodegenerator

import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.net.URL
import java.time.Duration
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class QRPayLinkJobTest : AppTest() {

    /** The customer scans the pay link's QR code and pays it after the screen's first look; the screen sees the payment and the sale is reported. */
    @Test
    fun customerPaysThePayLink() {
        val sale = Sale(onMain(startPoskit()::paymentInterface), 1800)
        sale.screen.switchToQrCode()
        assertTrue(awaitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.qrcode) != null })
        val qr = ViewModelProvider(sale.activity).get(QRCodeGeneratorViewModel::class.java)
        assertTrue(awaitUntil { qr.qrCodeUrl.value != null })
        assertTrue(awaitUntil { qr.state.value?.expirationTimerVisibility == true }) // the code's image has loaded: it shows
        // the link lasts 15 minutes: the timer starts there (15:00 or 14:5x), not at its 10:00 floor
        val expiration = sale.activity.getString(R.string.qr_code_expiration)
        val start = (50..59).map { expiration.format(14, it) } + expiration.format(15, 0)
        assertTrue(awaitUntil { qr.expiration.value in start }) // the text the screen's timer shows

        val image = ImageIO.read(URL(qr.qrCodeUrl.value))
        val pixels = image.getRGB(0, 0, image.width, image.height, null, 0, image.width)
        // the image is a pure barcode (the code alone on a plain margin): decoded as one, it needs no detection
        val link = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(image.width, image.height, pixels))), mapOf(DecodeHintType.PURE_BARCODE to true)).text

        // The screen first looks for the payment 20 s after showing the code; the customer pays after that look.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        assertTrue(awaitUntil { ShadowLog.getLogsForTag("QRCodeGeneratorViewModel").any { it.msg.startsWith("Transaction not found") || it.msg.startsWith("Poll transaction") } })
        URL("$link?email=pat@example.com").readText() // the customer's page asks their email, then pays
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)) // it looks again every 5 s
        assertTrue(awaitUntil { qr.state.value?.doneButtonVisibility == true })
        assertTrue(awaitUntil { ShadowDialog.getLatestDialog().findViewById<View>(R.id.qrcode).isShown == false }) // paid: the code hides with its frame
        qr.done()
        assertEquals(1800L, sale.reported().amount)
    }
}
