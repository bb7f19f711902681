/*
 * Exercises SignInActivity against the local test backend under Robolectric. It covers password
 * sign-in, biometric enrolment followed by biometric sign-in, a wrong password, a refused shield
 * token, the second-factor and emailed-code screens, and the forgot links. The signIn helper fills
 * the sign-in form and idles until the caller's condition holds. enterCode does the same for a
 * code screen, then answers "not now" to the biometrics offer that follows a good code. When
 * SignInActivity is started from WelcomeActivity's intent, the test hands the result back with
 * receiveResult to check that WelcomeActivity then opens MainActivity.
 */
package com.landeto.polaris.ui.screens.signin

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.guard.ShieldSdk
import app.network.ShieldInterceptor
import app.session.ClientToken
import app.session.DomainData
import com.landeto.gdkitx.GDResult
import com.landeto.maui.FormEntry
import com.landeto.maui.PasswordEntry
import com.landeto.maui.components.secondfactor.SecondFactorView
import com.landeto.polaris.AppHarness
import com.landeto.polaris.AppTest
import com.landeto.polaris.R
import com.landeto.polaris.domain.auth.interactors.Logout
import com.landeto.polaris.idleUntil
import com.landeto.polaris.providers.HostProvider
import com.landeto.polaris.ui.screens.MainActivity
import com.landeto.polaris.ui.screens.webview.WebviewActivity
import com.landeto.polaris.ui.screens.welcome.WelcomeActivity
import io.mobileshield.sdk.MobileShield
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SignInActivityTest : AppTest() {

    /**
     * The done condition is checked only after the tap, through idleUntil, so a caller passes
     * whatever marks the end of its path: a dialog, a finishing activity or a given fragment on
     * screen.
     */
    private fun signIn(activity: Activity, username: String, password: String, done: () -> Boolean) {
        activity.findViewById<FormEntry>(com.landeto.maui.R.id.username).text = username
        activity.findViewById<FormEntry>(com.landeto.maui.R.id.password).text = password
        activity.findViewById<TextView>(com.landeto.maui.R.id.sign_in_button).performClick()
        idleUntil(done)
    }

    /**
     * Returns the fragment now in main_content; the multi-step tests poll it to know which step of
     * sign-in is on screen.
     */
    private fun screen(activity: SignInActivity) = activity.supportFragmentManager.findFragmentById(R.id.main_content)

    /** Types the code into the screen's code view, taps verify and says "not now" to the biometrics offer. */
    private fun enterCode(activity: SignInActivity, codeView: Int, code: String) {
        val view = activity.findViewById<SecondFactorView>(codeView)
        // the verify button and the resend link show their words (the screens gave them none: an empty, 0-wide link)
        assertEquals(activity.getString(R.string.authui_validation_button) to activity.getString(R.string.resend_code),
            view.findViewById<TextView>(com.landeto.maui.R.id.verify_code_button).text.toString() to view.findViewById<TextView>(com.landeto.maui.R.id.resend_code).text.toString())
        view.findViewById<PasswordEntry>(com.landeto.maui.R.id.code).text = code
        view.findViewById<TextView>(com.landeto.maui.R.id.verify_code_button).performClick()
        // A good code leads to the biometrics offer. Its neutral button is "not now", and the
        // looper is idled after it so the activity result is set before the caller asserts it.
        idleUntil { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun rightPasswordGoesOnToMain() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        welcome.findViewById<TextView>(R.id.getStartedButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(welcome).nextStartedActivity
        // Building the activity from the welcome screen's intent keeps that request, so its result
        // can be handed back to WelcomeActivity below.
        val signIn = Robolectric.buildActivity(SignInActivity::class.java, request).setup().get()

        signIn(signIn, "demo", "Sunflower-42") { ShadowDialog.getLatestDialog() != null }
        // the device has biometrics: the app offers to enrol them; "not now" goes on
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(Activity.RESULT_OK, shadowOf(signIn).resultCode)
        // Robolectric does not pass a result from one activity to another by itself. receiveResult
        // gives RESULT_OK to the welcome screen, which is then expected to start MainActivity.
        shadowOf(welcome).receiveResult(request, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MainActivity::class.java.name, shadowOf(welcome).nextStartedActivity.component!!.className)
    }

    @Test
    fun enrolledBiometricsSignInAfterSignOut() {
        val first = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        signIn(first, "demo", "Sunflower-42") { ShadowDialog.getLatestDialog() != null }
        // "Enroll": the prompt passes and the password is kept under the device key
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The positive button brings up the biometric prompt after queued work runs, so the test
        // waits until Robolectric's shadow has a current prompt before passing it.
        idleUntil { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        idleUntil { first.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(first).resultCode)
        // Logging out through the Koin-provided Logout interactor ends the session. The second
        // half of the test relies on the enrolment surviving it.
        runBlocking { GlobalContext.get().get<Logout>().invoke() }

        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        welcome.findViewById<TextView>(R.id.getStartedButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(welcome).nextStartedActivity
        // No form is filled this time: passing the prompt alone must lead to a finished activity
        // with RESULT_OK.
        val signIn = Robolectric.buildActivity(SignInActivity::class.java, request).setup().get()
        // the last user is filled in and the prompt comes up for them; passing it signs in
        idleUntil { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        idleUntil { signIn.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(signIn).resultCode)
        shadowOf(welcome).receiveResult(request, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MainActivity::class.java.name, shadowOf(welcome).nextStartedActivity.component!!.className)
    }

    @Test
    fun wrongPasswordShowsErrorAndStays() {
        val signIn = Robolectric.buildActivity(SignInActivity::class.java).setup().get()

        // The password differs by one character from the one that succeeds for "demo" in the other
        // tests, so the backend is expected to reject it.
        signIn(signIn, "demo", "Sunflower-41") { ShadowDialog.getLatestDialog() != null }

        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        assertEquals(signIn.getString(R.string.signin_incorrect_username_or_password_message), message.text.toString())
        assertFalse(signIn.isFinishing)
        // A rejected sign-in must not move on to any other screen, so no activity may have been
        // started.
        assertNull(shadowOf(signIn).nextStartedActivity)
    }

    @Test
    fun aShieldTokenTheBackendDidNotIssueIsRefused() {
        val signIn = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        // the shield holds a token from elsewhere (an earlier backend, say): the sign-in call carries it
        val shield = (GlobalContext.get().get<GDResult<MobileShield>>() as GDResult.Success).value
        ((shield.obtainInterceptor() as ShieldInterceptor).session as ShieldSdk).onReport(
            DomainData(GlobalContext.get().get<HostProvider>().getAPI_SSO_HOST(), ClientToken("x-shield-ct:200:not.issued.here"))
                .apply { setTokenReady(true) })

        signIn(signIn, "demo", "Sunflower-42") { ShadowDialog.getLatestDialog() != null }
        val refused = ShadowDialog.getLatestDialog()
        // A refused token surfaces as the generic unhandled-error message, not the wrong-password
        // one.
        assertEquals(signIn.getString(R.string.signin_unhandled_error_message), refused.findViewById<TextView>(android.R.id.message).text.toString())
        assertFalse(signIn.isFinishing)

        // the refusal renewed the shield's token: the next try is served
        refused.dismiss()
        // The wait compares by identity against the refused dialog. getLatestDialog would still
        // return that dialog otherwise and end the wait at once.
        signIn(signIn, "demo", "Sunflower-42") { ShadowDialog.getLatestDialog() != refused }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick() // biometrics: not now
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Activity.RESULT_OK, shadowOf(signIn).resultCode)
    }

    @Test
    fun secondFactorCodeSignsIn() {
        val signIn = Robolectric.buildActivity(SignInActivity::class.java).setup().get()

        signIn(signIn, "demo2fa", "Sunflower-42") { screen(signIn) is SecondFactorFragment }
        // Waiting for the description's expected ending makes sure the second-factor screen has
        // its data before any code is typed.
        idleUntil { signIn.findViewById<TextView>(com.landeto.maui.R.id.description).text.endsWith("0142") }
        // a wrong code is refused, the right one signs in
        val code = signIn.findViewById<SecondFactorView>(R.id.secondFactor).findViewById<PasswordEntry>(com.landeto.maui.R.id.code)
        // A code of zeros is expected to be refused, shown as the code field's error message
        // rather than as a dialog.
        code.text = "000000"
        signIn.findViewById<SecondFactorView>(R.id.secondFactor).findViewById<TextView>(com.landeto.maui.R.id.verify_code_button).performClick()
        idleUntil { code.errorMessage == signIn.getString(R.string.auth_validate_sign_in_generic_error_message) } // the app shows any refusal so
        // the user reads the refusal and types the code again: Verify ignores a tap within 500 ms of the last one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        enterCode(signIn, R.id.secondFactor, "123456")

        assertEquals(Activity.RESULT_OK, shadowOf(signIn).resultCode)
        assertTrue(signIn.isFinishing)
    }

    @Test
    fun verificationCodeByEmailSignsIn() {
        val signIn = Robolectric.buildActivity(SignInActivity::class.java).setup().get()

        signIn(signIn, "demoverify", "Sunflower-42") { screen(signIn) is VerificationMethodFragment }
        // Exactly one method is expected, and the test taps continue without choosing, so the flow
        // relies on that single method being used.
        idleUntil { signIn.findViewById<RadioGroup>(com.landeto.maui.R.id.methods).childCount == 1 }
        signIn.findViewById<TextView>(com.landeto.maui.R.id.continue_button).performClick()
        idleUntil { screen(signIn) is VerificationCodeFragment }
        // The emailed-code screen holds its code view under verifyCode instead of secondFactor but
        // takes the same enterCode steps.
        enterCode(signIn, R.id.verifyCode, "246810")

        assertEquals(Activity.RESULT_OK, shadowOf(signIn).resultCode)
        assertTrue(signIn.isFinishing)
    }

    @Test
    fun forgotLinksOpenTheAccountPages() {
        val signIn = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        val links = signIn.findViewById<TextView>(com.landeto.maui.R.id.forgot_links)
        // The two spans are destructured in their order in the text: the first is taken as
        // forgot-username, the second as forgot-password. Any other count of spans breaks the
        // destructuring or the test.
        val (username, password) = (links.text as Spanned).getSpans(0, links.length(), ClickableSpan::class.java)

        username.onClick(links)
        val forgotUsername = shadowOf(signIn).nextStartedActivity
        assertEquals(WebviewActivity::class.java.name, forgotUsername.component!!.className)
        // startBackend's value is used as the port after localhost, so the expected links are
        // built on the same host and port the app uses.
        val backend = "http://localhost:${AppHarness.startBackend()}"
        assertEquals("$backend/account/retrieve?action=submit", forgotUsername.getStringExtra("url"))
        password.onClick(links)
        // The reset link is expected to end in a bare "?" with nothing after it.
        assertEquals("$backend/account/reset?", shadowOf(signIn).nextStartedActivity.getStringExtra("url"))
    }
}
