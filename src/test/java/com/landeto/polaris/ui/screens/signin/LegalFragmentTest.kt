/*
 * Checks the legal screen opened from SignInActivity's legal menu item. It sets the action-bar
 * title, and each of its four buttons starts WebviewActivity with a fixed agreement address in the
 * "url" extra. The main looper is idled after the menu click so the fragment change is done before
 * the title is read.
 */
package com.landeto.polaris.ui.screens.signin

import android.os.Looper
import com.landeto.polaris.AppTest
import com.landeto.polaris.R
import com.landeto.polaris.ui.screens.webview.WebviewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LegalFragmentTest : AppTest() {

    @Test
    fun legalMenuOpensEachAgreementInTheWebView() {
        val signIn = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        shadowOf(signIn).clickMenuItem(R.id.menu_legal)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(signIn.getString(R.string.legal), signIn.supportActionBar!!.title)

        mapOf(
            R.id.terms_conditions_button to "https://vendor.example/legal/agreements/universal-terms-of-service-agreement",
            R.id.privacy_policy_button to "https://vendor.example/legal/agreements/privacy-policy",
            R.id.dont_sell_info_button to "https://vendor.example/legal/agreements/data-processing-addendum",
            R.id.additional_legal_button to "https://vendor.example/legal-agreements",
        ).forEach { (button, url) ->
            signIn.findViewById<android.view.View>(button).performClick()
            // nextStartedActivity removes the intent it returns, so each pass of the loop reads
            // only the intent started by its own button.
            val page = shadowOf(signIn).nextStartedActivity
            assertEquals(WebviewActivity::class.java.name, page.component!!.className)
            assertEquals(url, page.getStringExtra("url"))
        }
    }
}
