/*
 * Drives the signed-in main screen to the account fragment and checks what it shows and where its
 * buttons send the user. At each asynchronous step the test waits with idleUntil: for the account
 * button to appear, for the fragment to attach, and for the e-mail to be filled from the backend.
 * It then opens the My Products hand-off URL over HTTP with redirects off, so the 302 and its
 * cookie can be checked directly. The rate and help buttons are checked only by the data URIs of
 * the intents they start.
 */
package com.landeto.polaris.ui.screens.account

import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import com.landeto.polaris.AppTest
import com.landeto.polaris.R
import com.landeto.polaris.idleUntil
import com.landeto.polaris.databinding.FragmentAccountBinding
import com.landeto.polaris.signIn
import com.landeto.polaris.ui.screens.MainActivity
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class AccountFragmentTest : AppTest() {

    @Test
    fun showsShopperAndHandsBrowserOffSignedIn() {
        // the websites tab's suggestions need Picasso's provider, which Robolectric does not create from the manifest
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { main.findViewById<View>(R.id.accountButton) != null }
        main.findViewById<View>(R.id.accountButton).performClick()
        idleUntil { main.supportFragmentManager.fragments.any { it is AccountFragment } }
        val account = main.supportFragmentManager.fragments.first { it is AccountFragment }
        // getBinding gives the binding the fragment inflated its view with; the !! fails the test
        // if that view was not made through data binding.
        val binding = DataBindingUtil.getBinding<FragmentAccountBinding>(account.requireView())!!

        // the e-mail comes from the backend's shopper record, the number from the signed-in user
        idleUntil { binding.email.text.isNotEmpty() }
        assertEquals("demo@example.com", binding.email.text.toString())
        assertEquals("100001", binding.customerNumber.text.toString())
        // The expected text is the app_version format string filled with the version text the
        // fragment is expected to show.
        assertEquals(main.getString(R.string.app_version, "5.9.0 (590)"), binding.appVersion.text.toString())

        // "My Products" opens the browser signed in through a transfer token the backend accepts
        binding.myProductsButton.performClick()
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        // nextStartedActivity removes the intent from the shadow's queue, unlike the peek used to
        // wait for it.
        val handOff = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, handOff.action)
        val link = URL(handOff.data.toString()).openConnection() as HttpURLConnection
        // Without this the connection would follow the 302, and the redirect's own Set-Cookie
        // header could not be read.
        link.instanceFollowRedirects = false
        assertEquals(302, link.responseCode)
        assertTrue(link.getHeaderField("Set-Cookie").startsWith("auth_idp="))

        binding.rateButton.performClick()
        // Each click is checked at once, without idling, so these intents must be started
        // synchronously by the click itself.
        assertEquals("market://details?id=${main.packageName}", shadowOf(main).nextStartedActivity.data.toString())
        binding.helpButton.performClick()
        assertTrue(shadowOf(main).nextStartedActivity.data.toString().endsWith("/help/contact-us"))
    }
}
