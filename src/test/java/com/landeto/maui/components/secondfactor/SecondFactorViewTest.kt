/*
 * Checks, under Robolectric, that the second-factor view keeps its verify button disabled until
 * the code field holds six characters. It then hands the entered code to onVerifyCodeButtonTapped
 * and shows the message given to that callback's completion as an error under the field. The
 * callback here records the code and completes at once, so the click, the callback and the error
 * all happen before the assertions run.
 */
package com.landeto.maui.components.secondfactor

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import com.landeto.maui.Button
import com.landeto.maui.PasswordEntry
import com.landeto.maui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SecondFactorViewTest {
    @Test
    fun verifyWaitsForAValidCodeAndShowsTheReturnedError() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light)
        val view = SecondFactorView(context)
        val code = view.findViewById<PasswordEntry>(R.id.code)
        val verify = view.findViewById<Button>(R.id.verify_code_button)
        val submitted = mutableListOf<String>()
        view.onVerifyCodeButtonTapped = { entered, completion ->
            submitted += entered
            completion("Wrong code")
        }

        // Five characters leave the button disabled and six enable it, so the check is on the
        // code's length.
        code.text = "12345"
        assertFalse(verify.isEnabled)
        code.text = "123456"
        assertTrue(verify.isEnabled)
        verify.performClick()

        assertEquals(listOf("123456"), submitted)
        // The error text is taken as the entry's third child, so this line depends on the order in
        // which PasswordEntry lays out its children.
        val error = (code.getChildAt(2) as TextView)
        assertEquals("Wrong code" to View.VISIBLE, error.text.toString() to error.visibility)
    }
}
