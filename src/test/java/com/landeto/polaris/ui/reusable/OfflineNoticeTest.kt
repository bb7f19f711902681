/*
 * Starts the app's WelcomeActivity through AppTest and fakes a lost and then a regained network.
 * It does this by calling onLost and then onAvailable on the callbacks registered with the shadow
 * ConnectivityManager. The notice is an AlertDialog whose title and message come from the
 * no_internet strings. Both checks wait with idleUntil, which runs the main looper until the
 * dialog's state changes or the time bound passes.
 */
package com.landeto.polaris.ui.reusable

import android.app.AlertDialog
import android.content.Context
import android.net.ConnectivityManager
import android.widget.TextView
import com.landeto.polaris.AppTest
import com.landeto.polaris.R
import com.landeto.polaris.idleUntil
import com.landeto.polaris.ui.screens.welcome.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetwork

@RunWith(RobolectricTestRunner::class)
class OfflineNoticeTest : AppTest() {

    @Test
    fun losingTheNetworkShowsTheNoticeAndRegainingItHidesIt() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        val connectivity = shadowOf(welcome.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // Any Network instance serves here, since the callbacks only receive it.
        val network = ShadowNetwork.newInstance(1)

        // Every registered callback is called, because the test does not pick out the app's own.
        // With none registered nothing happens, and the wait below fails.
        connectivity.networkCallbacks.forEach { it.onLost(network) }
        idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val notice = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals(welcome.getString(R.string.no_internet_title), shadowOf(notice).title.toString())
        assertEquals(welcome.getString(R.string.no_internet_subtitle), notice.findViewById<TextView>(android.R.id.message).text.toString())

        connectivity.networkCallbacks.forEach { it.onAvailable(network) }
        // The same dialog instance is expected to close, not to be replaced by another.
        idleUntil { !notice.isShowing }
    }
}
