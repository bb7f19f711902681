/*
 * Drives the account-creation form inside SignInActivity under Robolectric and checks what each
 * outcome leaves behind. Each test builds a fresh SignInActivity and reaches the form by firing
 * the single clickable span in the sign-in screen's create-account text. It then runs the main
 * looper before touching the form's views. The createAccount helper fills email, username and
 * password, taps the button and idles until the caller's condition holds. The tests then read the
 * activity result, the dialog shown, or the session state from the Koin-provided
 * AuthenticationProvider.
 */
package com.landeto.polaris.ui.screens.signin

import android.app.Activity
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.landeto.maui.FormEntry
import com.landeto.maui.PasswordEntry
import com.landeto.polaris.AppTest
import com.landeto.polaris.R
import com.landeto.polaris.domain.auth.AuthenticationProvider
import com.landeto.polaris.idleUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CreateAccountFragmentTest : AppTest() {

    /** Opens the form through the sign-in screen's link, fills it and taps "create account". */
    private fun createAccount(email: String, username: String, password: String, done: (Activity) -> Boolean): SignInActivity {
        val signIn = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        val link = signIn.findViewById<TextView>(R.id.createAccountTextView)
        (link.text as Spanned).getSpans(0, link.length(), ClickableSpan::class.java).single().onClick(link)
        // Running the queued main-looper tasks lets the fragment change started by the span take
        // effect, so the form's views can be found below.
        shadowOf(Looper.getMainLooper()).idle()
        // each field shows its label above it (the layout gave them none)
        assertEquals(listOf(R.string.email, R.string.username, R.string.maui_password).map { signIn.getString(it) },
            listOf(R.id.create_account_email, R.id.create_account_username, R.id.create_account_password).map { signIn.findViewById<FormEntry>(it).label })

        signIn.findViewById<FormEntry>(R.id.create_account_email).text = email
        signIn.findViewById<FormEntry>(R.id.create_account_username).text = username
        signIn.findViewById<PasswordEntry>(R.id.create_account_password).text = password
        val create = signIn.findViewById<TextView>(R.id.create_account_button)
        // Asserting the button is enabled checks that the form accepted the three values before
        // the tap.
        assertTrue(create.isEnabled)
        create.performClick()
        // done receives the activity, so a caller can wait either for it to finish or for a dialog
        // to appear; idleUntil keeps idling until done returns true.
        idleUntil { done(signIn) }
        return signIn
    }

    @Test
    fun newAccountIsCreatedAndSignedIn() {
        // Finishing is the success signal here; the result code and a valid session are then
        // checked to tell success from any other way of closing.
        val signIn = createAccount("newcomer@example.com", "newcomer", "Marigold-2024") { it.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(signIn).resultCode)
        // isSessionValid is a suspend call, so runBlocking waits for it on the test thread.
        assertTrue(runBlocking { GlobalContext.get().get<AuthenticationProvider>().isSessionValid() })
    }

    @Test
    fun takenUsernameShowsErrorAndStays() {
        // The test expects "demo" to be an existing username, so the create call should end in the
        // user-taken dialog instead of finishing.
        val signIn = createAccount("someone@example.com", "demo", "Marigold-2024") { ShadowDialog.getLatestDialog() != null }

        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        assertEquals(signIn.getString(R.string.create_account_user_taken), message.text.toString())
        assertFalse(signIn.isFinishing)
    }

    @Test
    fun legalMenuOpensTheLegalScreenAndUpReturnsToTheForm() {
        val signIn = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        val link = signIn.findViewById<TextView>(R.id.createAccountTextView)
        (link.text as Spanned).getSpans(0, link.length(), ClickableSpan::class.java).single().onClick(link)
        shadowOf(Looper.getMainLooper()).idle()
        signIn.findViewById<PasswordEntry>(R.id.create_account_password).text = "Marigold-2024"

        shadowOf(signIn).clickMenuItem(R.id.menu_legal)
        idleUntil { signIn.supportFragmentManager.findFragmentById(R.id.main_content) is LegalFragment }
        assertEquals(signIn.getString(R.string.legal), signIn.supportActionBar!!.title)

        // Pressing Up (android.R.id.home) is expected to bring the form fragment back into
        // main_content without finishing the activity.
        shadowOf(signIn).clickMenuItem(android.R.id.home)
        idleUntil { signIn.supportFragmentManager.findFragmentById(R.id.main_content) is CreateAccountFragment }
        assertFalse(signIn.isFinishing)
    }
}
