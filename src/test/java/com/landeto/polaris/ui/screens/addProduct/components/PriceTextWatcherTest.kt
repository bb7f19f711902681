/*
 * Checks the price watcher on a bare EditText: each typed digit shifts in at the cents, deleting
 * the last character drops the lowest digit, and input stops at nine digits.
 */
package com.landeto.polaris.ui.screens.addProduct.components

import android.widget.EditText
import com.landeto.polaris.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PriceTextWatcherTest : AppTest() {

    /** A price field as the add-product screens set it up; signed out, prices are in the device's currency (USD). */
    private val price = EditText(RuntimeEnvironment.getApplication()).apply {
        addTextChangedListener(PriceTextWatcher(this, GlobalContext.get().get()))
    }

    /**
     * Appending one character at a time fires the watcher once per digit, as typing would.
     */
    private fun type(text: String) = text.forEach { price.append(it.toString()) }

    /**
     * Deletes through the Editable, so the watcher sees a removal at the end of the formatted
     * text.
     */
    private fun deleteLast() = price.text.delete(price.length() - 1, price.length())

    @Test
    fun digitsFillFromTheCentsAndDeletingAtTheEndDropsDigitsUntilEmpty() {
        type("123")
        assertEquals("$1.23", price.text.toString())
        // Removing the last character of $1.23 leaves 12 cents, shown as $0.12; two more deletions
        // empty the field entirely.
        deleteLast()
        assertEquals("$0.12", price.text.toString())
        deleteLast()
        deleteLast()
        assertEquals("", price.text.toString())
    }

    @Test
    fun aTenthDigitIsRejected() {
        type("999999999")
        assertEquals("$9,999,999.99", price.text.toString())
        // Nine nines are 999999999 cents, $9,999,999.99, and the tenth digit is undone, so the
        // text does not change.
        type("9")
        assertEquals("$9,999,999.99", price.text.toString())
    }
}
