/*
 * Signs in, opens the account screen from the main activity and taps sign out. It then checks two
 * things: that the authentication provider no longer has a valid session, and that the app
 * restarts MainActivity in a cleared task. After the account click it idles the main looper once
 * instead of waiting for a view. It watches the application's shadow rather than the activity's
 * for the restart intent.
 */
package com.landeto.polaris.ui.screens.account

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import com.landeto.polaris.AppTest
import com.landeto.polaris.R
import com.landeto.polaris.databinding.FragmentAccountBinding
import com.landeto.polaris.domain.auth.AuthenticationProvider
import com.landeto.polaris.idleUntil
import com.landeto.polaris.signIn
import com.landeto.polaris.ui.screens.MainActivity
import com.squareup.picasso.PicassoProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SignOutTest : AppTest() {

    @Test
    fun signOutFromAccountEndsTheSession() {
        val app = RuntimeEnvironment.getApplication()
        // Android creates the manifest's providers at the start; Robolectric only on first use
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.landeto.gx.go.com.squareup.picasso")
        signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.accountButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails the test if the click attached no account fragment or more than one.
        val account = main.supportFragmentManager.fragments.filterIsInstance<AccountFragment>().single()

        DataBindingUtil.getBinding<FragmentAccountBinding>(account.requireView())!!.signoutButton.performClick()
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }

        // isSessionValid is a suspend call, so runBlocking waits for its answer on the test
        // thread; the provider is taken from the running Koin container.
        assertFalse(runBlocking { GlobalContext.get().get<AuthenticationProvider>().isSessionValid() })
        // the app starts its main screen afresh, in a new task
        val restart = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        // Masking with the flag keeps only the clear-task bit, so any other flags on the intent do
        // not affect the check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }
}
