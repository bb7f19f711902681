/*
 * Drives KeypadView by clicking the views its adapter creates, and reads the amount string that
 * CommonAmountInputManager reports through the callback given to initInputManager. The keypad and
 * the amount manager share one AmountInputManager, and both are wired to it before the taps.
 */
package com.landeto.phoenix.payments.ui.view.keypad

import android.app.Application
import androidx.activity.ComponentActivity
import com.landeto.poskit.util.AmountInputManager
import com.landeto.poskit.util.CommonAmountInputManager
import com.landeto.poskit.util.UniversalCurrencyManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KeypadViewTest {

    @Test
    fun keysBuildTheAmountInCentsIgnoringALeadingZero() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val keypad = KeypadView(activity)
        val inputManager = AmountInputManager(activity)
        val amounts = CommonAmountInputManager(UniversalCurrencyManager("USD", "EN", "US"))
        var formatted = ""
        amounts.initInputManager(inputManager) { _, _, amount -> formatted = amount }
        keypad.setupInputManager(inputManager)
        // Grid positions: 1-9 at 0-8, add at 9, 0 at 10, remove at 11.
        fun tap(position: Int) = keypad.adapter.getView(position, null, keypad).performClick()

        // Position 10 is the 0 key, which leaves the still empty amount unchanged. Positions 0, 1
        // and 4 are the keys 1, 2 and 5, so the digits make 125 cents, shown as "$1.25".
        listOf(10, 0, 1, 4).forEach(::tap)
        assertEquals("$1.25", formatted)

        // Position 11 removes the last digit, so 125 cents becomes 12 cents, shown as "$0.12".
        tap(11)
        assertEquals("$0.12", formatted)
    }
}
