/*
 * Checks where the launch screen sends the user, and how the application tracks whether it is in
 * the foreground, with each test building LaunchActivity through Robolectric's lifecycle. When
 * signed out, the test drains the main looper once and then reads the next started activity from
 * the shadow. When signed in, it calls signIn first and waits with idleUntil until the launch
 * screen finishes, rather than idling once. The last test pauses and stops the only started
 * activity and expects MainApplication to report the app as backgrounded.
 */
package com.landeto.polaris.ui.screens

import android.os.Looper
import com.landeto.polaris.AppTest
import com.landeto.polaris.MainApplication
import com.landeto.polaris.idleUntil
import com.landeto.polaris.signIn
import com.landeto.polaris.ui.screens.welcome.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest : AppTest() {

    @Test
    fun signedOutStartRoutesToWelcome() {
        assertTrue(RuntimeEnvironment.getApplication() is MainApplication)
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        // One idle runs whatever routing was queued on the main thread, so the started intent can
        // be read afterwards.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(WelcomeActivity::class.java.name, shadowOf(launch).nextStartedActivity.component!!.className)
    }

    @Test
    fun signedInStartChecksTheSessionAndRoutesToMain() {
        signIn()
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        idleUntil { launch.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(launch).nextStartedActivity.component!!.className)
    }

    @Test
    fun aStartedActivityKeepsTheAppInTheForeground() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup()
        assertFalse(app.isApplicationInBackground)
        // Pausing and stopping the one started activity leaves none visible, which is what flips
        // the flag.
        launch.pause().stop()
        assertTrue(app.isApplicationInBackground)
    }
}
