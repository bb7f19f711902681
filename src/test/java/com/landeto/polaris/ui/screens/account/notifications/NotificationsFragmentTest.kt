/*
 * Walks from the main screen through account to the notifications screen and checks that its push
 * pill follows the system notification setting. Tapping the pill must open the app notification
 * settings for this package. The test then turns notifications off on the shadow
 * NotificationManager and pauses and resumes the activity, standing for the trip to system
 * settings and back. The back button is checked by the pill leaving the view tree.
 */
package com.landeto.polaris.ui.screens.account.notifications

import android.app.NotificationManager
import android.content.Context
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.landeto.polaris.AppTest
import com.landeto.polaris.R
import com.landeto.polaris.idleUntil
import com.landeto.polaris.signIn
import com.landeto.polaris.ui.screens.MainActivity
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationsFragmentTest : AppTest() {

    @Test
    fun showsTheOptInAndRereadsItOnReturnFromSystemSettings() {
        // the websites tab's suggestions need Picasso's provider, which Robolectric does not create from the manifest
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        signIn()
        // The controller is kept so the activity can later be paused and resumed; main is only its
        // current instance.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        idleUntil { main.findViewById<View>(R.id.accountButton) != null }
        main.findViewById<View>(R.id.accountButton).performClick()
        idleUntil { main.findViewById<View>(R.id.notificationsButton) != null }
        main.findViewById<View>(R.id.notificationsButton).performClick()
        idleUntil { main.findViewById<View>(R.id.pushNotificationsPill) != null }
        val pill = main.findViewById<TextView>(R.id.pushNotificationsPill)
        assertEquals("On", pill.text.toString())

        pill.performClick()
        // The pill's click is checked without idling, so it must start the settings intent
        // synchronously.
        val settings = shadowOf(main).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(main.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))

        // the user turns notifications off there and comes back
        shadowOf(main.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        // The pill is expected to change only after this return, not at the moment the setting is
        // flipped.
        controller.pause().resume()
        idleUntil { pill.text.toString() == "Off" }

        main.findViewById<View>(R.id.notificationsBackButton).performClick()
        // findViewById returns null once the notifications screen's views are gone from the
        // activity.
        idleUntil { main.findViewById<View>(R.id.pushNotificationsPill) == null }
    }
}
