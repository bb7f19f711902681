package com.landeto.poskit

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Intent
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import co.belvino.api.model.Transaction
import co.belvino.api.model.TransactionAction
import co.belvino.os.model.Payment
import com.landeto.gdkitx.GDResult
import com.landeto.phoenix.payments.api.payments.PaymentsRepository
import com.landeto.phoenix.payments.data.poskit.PoskitProvider
import com.landeto.phoenix.payments.data.poskit.processPayment
import com.landeto.phoenix.payments.di.PaymentsKoinContext
import com.landeto.polaris.signIn
import com.landeto.polaris.waitUntil
import com.landeto.poskit.business.model.BusinessId
import com.landeto.poskit.device.DeviceInterface
import com.landeto.poskit.device.PosDevice
import com.landeto.poskit.device.bbpos.BBPaymentSPIService
import com.landeto.poskit.device.bbpos.bluetooth.BTPosDeviceImpl
import com.landeto.poskit.device.listeners.DeviceConnectionListener
import com.landeto.poskit.di.PoskitContextProvider
import com.landeto.poskit.models.PoskitError
import com.landeto.poskit.payment.PaymentInterface
import com.landeto.poskit.payment.processor.transaction.TransactionsSyncService
import com.landeto.poskit.payment.presentation.manualentry.ManualCardEntryViewModel
import com.landeto.poskit.payment.presentation.processpayment.PaymentActivity
import com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.Headers.Companion.toHeaders
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.UUID

/** Seeded business of the replacement backend (stubs/src/main/resources/stubs/backend/seed.json). */
val BUSINESS = BusinessId.ID(UUID.fromString("7f3c9a52-1d4e-4b8a-9c6f-2e5d8b1a4c70"))

/**
 * With the app started, sign the seeded user in and select their [business] as the business screen does;
 * poskit then starts through the payments module's PoskitProvider, as the payments screens reach it.
 */
fun startPoskit(business: String = "Sunrise Bakery LLC"): PoskitProvider {
    // Robolectric creates no manifest provider before the application: start poskit's as Android would.
    Robolectric.setupContentProvider(PoskitContextProvider::class.java, "com.landeto.gx.go.poskit")
    ShadowLooper.idleMainLooper() // the app's start posts its work to the main looper
    signIn()
    val payments = PaymentsKoinContext.koinApp.koin.get<PaymentsRepository>()
    payments.selectBusiness((onMain { withContext(Dispatchers.IO) { payments.getBusinesses() } } as GDResult.Success).value.first { it.legalName == business })
    return PaymentsKoinContext.koinApp.koin.get()
}

/** Run [block] on the main thread as the payments view models do, idling the looper until it returns. */
fun <T> onMain(block: suspend () -> T): T {
    var result: Result<T>? = null
    MainScope().launch { result = runCatching { block() } }
    awaitUntil { result != null }
    return result!!.getOrThrow()
}

/** Connect the simulated reader (stubs com.bbpos.bbdevice) over the shadowed Bluetooth adapter. */
fun connectReader(devices: DeviceInterface) {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION
    )
    val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:1B:7C:00:27:51")
    shadowOf(device).setName("WP3-SIM-0001")
    var connected = false
    devices.connect(BTPosDeviceImpl(device, null), object : DeviceConnectionListener {
        override fun onConnected(device: PosDevice) { connected = true }
        override fun onDisconnected() {}
        override fun onError(error: PoskitError) {}
    })
    awaitUntil { connected }
}

/** Run the main looper, its clock going on, until [done] holds or [millis] pass (see waitUntil); background work goes on meanwhile. */
fun awaitUntil(millis: Long = 60_000, done: () -> Boolean): Boolean = waitUntil(millis, done)

/** Robolectric's JobScheduler only records the transactions sync poskit enqueues: run its work as the system would. */
fun runTransactionsSync() {
    val service = Robolectric.buildService(TransactionsSyncService::class.java).create().get()
    TransactionsSyncService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
        .apply { isAccessible = true }.invoke(service, Intent())
}

/** Start the activity poskit asked for (once it has asked: its request may come from background work), with the reader's payment service bound to it as Android would. */
fun <T : Activity> startedActivity(type: Class<T>): T {
    val app = RuntimeEnvironment.getApplication()
    val binder = Robolectric.buildService(BBPaymentSPIService::class.java).create().get().onBind(Intent())
    shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, BBPaymentSPIService::class.java), binder)
    var started: Intent? = null
    check(awaitUntil { started = started ?: shadowOf(app).nextStartedActivity; started != null })
    return Robolectric.buildActivity(type, started).setup().get()
}

/** A sale asked of poskit as the payments module's ProcessPaymentUseCase asks it, on the payment screen poskit opens. */
internal class Sale(payments: PaymentInterface, cents: Long) {
    var result: GDResult<Payment>? = null
    val activity: PaymentActivity
    val screen: PaymentViewModel

    init {
        MainScope().launch { result = payments.processPayment(Payment().apply { amount = cents; currency = "USD"; action = TransactionAction.SALE }) }
        ShadowLooper.idleMainLooper()
        activity = startedActivity(PaymentActivity::class.java)
        screen = ViewModelProvider(activity).get(PaymentViewModel::class.java)
    }

    /**
     * The customer types a card in the keyed-card page the manual entry screen loads; returns the
     * transaction id the page reports. Robolectric runs no page: the test fetches and submits it.
     */
    fun keyCard(): String {
        var view: WebView? = null
        check(awaitUntil { view = ShadowDialog.getLatestDialog()?.findViewById(R.id.virtual_terminal_webview); view?.let { shadowOf(it).lastLoadedUrl } != null })
        val web = shadowOf(view)
        val http = OkHttpClient()
        val page = http.newCall(Request.Builder().url(web.lastLoadedUrl).headers(web.lastAdditionalHttpHeaders.toHeaders()).build()).execute().body!!.string()
        val form = FormBody.Builder().add("cardNumber", "4111111111111111").add("expiry", "12/30").add("cvv", "123")
        Regex("name='(\\w+)' value='([^']*)'").findAll(page).forEach { form.add(it.groupValues[1], it.groupValues[2]) }
        val reply = http.newCall(Request.Builder().url(web.lastLoadedUrl).post(form.build()).build()).execute().body!!.string()
        val (status, id) = Regex("transactionProcessed\\('(\\w+)', '([-\\w]+)'\\)").find(reply)!!.destructured
        (web.getJavascriptInterface("BelvinoTerminal") as ManualCardEntryViewModel.VirtualTerminalInterface).transactionProcessed(status, id)
        return id
    }

    /** The seller hands over to the customer, who goes on to the next screen: tip and signature, or else the receipt. */
    fun handOver() {
        check(awaitUntil { screen.state.value == PaymentViewModel.ScreenState.CustomerHandover })
        screen.proceedToAdjustments()
    }

    /** The receipt screen's sale. */
    fun receipt(): Transaction {
        check(awaitUntil { screen.state.value is PaymentViewModel.ScreenState.Receipt })
        return (screen.state.value as PaymentViewModel.ScreenState.Receipt).transaction
    }

    /** Done on the receipt screen; poskit reports the payment to the caller. */
    fun done(): Payment {
        screen.done()
        return reported()
    }

    /** The payment poskit reports back to the caller. */
    fun reported(): Payment {
        check(awaitUntil { result != null })
        return (result as GDResult.Success).value
    }
}
