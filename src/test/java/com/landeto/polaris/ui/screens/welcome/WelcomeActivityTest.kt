/*
 * Checks that the welcome screen's Get started button launches SignInActivity, and that a
 * cancelled sign-in result starts nothing further.
 */
package com.landeto.polaris.ui.screens.welcome

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.landeto.polaris.AppTest
import com.landeto.polaris.R
import com.landeto.polaris.ui.screens.signin.SignInActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest : AppTest() {

    @Test
    fun getStartedOpensSignInAndBackingOutStaysOnWelcome() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        val getStarted = welcome.findViewById<TextView>(R.id.getStartedButton)
        assertEquals("Get started", getStarted.text.toString())

        getStarted.performClick()
        // Idling the main looper lets any work the click posted run before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val signIn = shadowOf(welcome).nextStartedActivity
        assertEquals(SignInActivity::class.java.name, signIn.component!!.className)

        // Feeds back a cancelled result, as when the user backs out of sign-in without a returned
        // intent.
        shadowOf(welcome).receiveResult(signIn, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity takes intents off the queue, so null here means the cancelled result
        // launched nothing new.
        assertNull(shadowOf(welcome).nextStartedActivity)
    }
}
