package com.landeto.poskit

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.bluetooth.BluetoothAdapter
import com.google.gson.JsonParser
import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.logger.Logger
import com.landeto.polaris.AppHarness
import com.landeto.poskit.business.model.BusinessId
import com.landeto.poskit.device.PosDevice
import com.landeto.poskit.device.bbpos.BBPaymentSPIService
import com.landeto.poskit.device.bbpos.bluetooth.BTPosDeviceImpl
import com.landeto.poskit.device.listeners.DeviceConnectionListener
import com.landeto.poskit.di.PoskitContextProvider
import com.landeto.poskit.models.Credentials
import com.landeto.poskit.models.PoskitError
import com.landeto.poskit.token.model.TokenType
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.UUID

/** Seeded business of the replacement backend (stubs/src/main/resources/stubs/backend/seed.json). */
val BUSINESS = BusinessId.ID(UUID.fromString("7f3c9a52-1d4e-4b8a-9c6f-2e5d8b1a4c70"))

/** Sign in as the seeded user and run Poskit.init as the payments module's PoskitProvider does. */
fun initPoskit(): Poskit {
    Robolectric.setupContentProvider(PoskitContextProvider::class.java, "com.landeto.gx.go.poskit")
    val port = AppHarness.startBackend()
    val body = """{"username":"demo","password":"Sunflower-42"}""".toRequestBody("application/json".toMediaType())
    val reply = OkHttpClient().newCall(Request.Builder().url("http://localhost:$port/v1/api/token").post(body).build()).execute()
    val jwt = JsonParser.parseString(reply.body!!.string()).asJsonObject["data"].asString
    val result = runBlocking { Poskit.init(Credentials("apiKey", jwt, TokenType.SSO), BUSINESS, logger = Logger()) }
    return (result as GDResult.Success).value
}

/** Connect the simulated reader (stubs com.bbpos.bbdevice) over the shadowed Bluetooth adapter. */
fun connectReader(poskit: Poskit) {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION
    )
    val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:1B:7C:00:27:51")
    shadowOf(device).setName("WP3-SIM-0001")
    var connected = false
    poskit.deviceInterface().connect(BTPosDeviceImpl(device, null), object : DeviceConnectionListener {
        override fun onConnected(device: PosDevice) { connected = true }
        override fun onDisconnected() {}
        override fun onError(error: PoskitError) {}
    })
    awaitUntil { connected }
}

/** Run the main looper until [done] holds or [millis] pass; background work goes on meanwhile. */
fun awaitUntil(millis: Long = 15000, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + millis
    while (!done() && System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }
    return done()
}

/** Start the activity poskit asked for, with the reader's payment service bound to it as Android would. */
fun <T : Activity> startedActivity(type: Class<T>): T {
    val app = RuntimeEnvironment.getApplication()
    val binder = Robolectric.buildService(BBPaymentSPIService::class.java).create().get().onBind(Intent())
    shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, BBPaymentSPIService::class.java), binder)
    return Robolectric.buildActivity(type, shadowOf(app).nextStartedActivity).setup().get()
}
