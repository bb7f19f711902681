package com.landeto.phoenix.payments.ui.screens.order

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fentarex.phoenix.payments.R
import com.landeto.phoenix.payments.await
import com.landeto.phoenix.payments.openSellMode
import com.landeto.phoenix.payments.row
import com.landeto.phoenix.payments.texts
import com.landeto.phoenix.payments.touch
import com.landeto.phoenix.payments.ui.screens.order.item.ProductVariantUI
import com.landeto.phoenix.payments.ui.screens.order.item.ProductVariationUI
import com.landeto.phoenix.payments.ui.screens.order.item.setVariants
import com.landeto.phoenix.payments.ui.view.keypad.KeypadView
import com.landeto.polaris.AppTest
import com.landeto.poskit.payment.presentation.processpayment.PaymentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

// A tall screen, so the whole cart is laid out.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class SellJobTest : AppTest() {

    /** Two keypad amounts go into the cart; a quantity, an item's name, price and quantity, and the tax are edited; clearing empties the cart. */
    @Test
    fun keypadToCartEditedAndCleared() {
        val sell = openSellMode()
        val keypad = sell.findViewById<KeypadView>(R.id.keypad)
        // positions in the keypad: digits 1-9 at 0-8, add at 9, 0 at 10, remove at 11
        fun tap(vararg positions: Int) = positions.forEach { keypad.adapter.getView(it, null, keypad).performClick() }
        // over the limit ($19,999.00) the keypad shows its message; back under it, none
        val exceeded = sell.findViewById<TextView>(R.id.maxAmountExceeded)
        tap(1, 10, 10, 10, 10, 10, 10)
        assertTrue(await { exceeded.isShown && exceeded.text.isNotEmpty() })
        tap(11, 11, 11, 11, 11, 11, 11)
        assertTrue(await { !exceeded.isShown && sell.findViewById<TextView>(R.id.amount).text.toString() == "$0.00" })
        tap(0, 1, 4, 10)
        assertTrue(await { sell.findViewById<TextView>(R.id.amount).text.toString() == "$12.50" })
        tap(9)
        assertTrue(await { sell.findViewById<TextView>(R.id.amount).text.toString() == "$0.00" })
        tap(4, 10, 10, 9)
        assertTrue(await { sell.findViewById<TextView>(R.id.counter).text.toString() == "2" })

        touch(sell, sell.findViewById(R.id.checkout))
        assertTrue(await { sell.findViewById<View>(R.id.list) != null })
        val cart = sell.findViewById<RecyclerView>(R.id.list)
        assertTrue(await { cart.texts() == listOf("Item 1", "Via Catalog", "$12.50", "1", "Item 2", "Via Catalog", "$5.00", "1", "Subtotal", "$17.50", "Set tax", "$0.00", "$17.50") })

        touch(sell, cart.row(0).findViewById(R.id.quantityIncrement))
        assertTrue(await { "$30.00" in cart.texts() })

        cart.row(1).findViewById<View>(R.id.orderItemTitle).performClick()
        assertTrue(await { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.nameInput) != null })
        val edit = ShadowDialog.getLatestDialog()
        edit.findViewById<TextView>(R.id.nameInput).text = "Bread"
        val price = edit.findViewById<EditText>(R.id.priceInput)
        assertTrue(await { price.text.toString() == "$5.00" })
        // typed up to $50,000.00, over the maximum, the dialog shows the keypad's message; deleted back to $5.00
        val overLimit = edit.findViewById<TextView>(R.id.maxAmountExceeded)
        for (shown in listOf("$50.00", "$500.00", "$5,000.00", "$50,000.00")) { price.text.append("0"); assertTrue(await { price.text.toString() == shown }) }
        assertTrue(await { overLimit.isShown && overLimit.text.toString() == sell.getString(R.string.keypad_max_amount_exceeded) })
        for (shown in listOf("$5,000.00", "$500.00", "$50.00", "$5.00")) { price.text.delete(price.length() - 1, price.length()); assertTrue(await { price.text.toString() == shown }) }
        price.text.append("0") // a typed 0 makes it $50.00
        edit.findViewById<View>(R.id.quantityIncrement).performClick()
        edit.findViewById<View>(R.id.done).performClick()
        // the cart changes behind the dialog before it closes; a user reaches the tax row once it has closed
        assertTrue(await { "Bread" in cart.texts() && !edit.isShowing })

        cart.row(3).performClick()
        assertTrue(await { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.taxPercentage) != null })
        val tax = ShadowDialog.getLatestDialog()
        // the binding's first pass sets Apply's listener and the field's watcher: a rate typed before it never reaches the view model
        assertTrue(await { tax.findViewById<View>(R.id.applyTax).hasOnClickListeners() })
        tax.findViewById<TextView>(R.id.taxPercentage).text = "10"
        tax.findViewById<View>(R.id.applyTax).performClick()
        val taxed = await { cart.texts().takeLast(4) == listOf("$125.00", "Tax (10.0)", "$12.50", "$137.50") }
        assertTrue("cart: ${cart.texts()}, tax dialog shown: ${tax.isShowing}", taxed)

        // with the tax set, Charge (enabled once the cart's total is summed) asks poskit for its payment screen
        val charge = sell.findViewById<View>(R.id.charge)
        assertTrue(await { charge.isEnabled })
        touch(sell, charge)
        val started = mutableListOf<String?>()
        val paymentAsked = await {
            generateSequence { shadowOf(sell.application).nextStartedActivity }.forEach { started += it.component?.className }
            PaymentActivity::class.java.name in started
        }
        assertTrue("started: $started", paymentAsked)

        touch(sell, sell.findViewById(R.id.clearBasket))
        assertTrue(await { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.confirm) != null })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm).performClick()
        assertTrue(await { sell.findViewById<TextView>(R.id.counter)?.text?.toString() == "0" })
        assertEquals("$0.00", sell.findViewById<TextView>(R.id.amount).text.toString())

        // the sell screen's back arrow, touched, leaves the emptied cart: the sell screen closes
        touch(sell, sell.findViewById(R.id.backButton))
        assertTrue(await { sell.isFinishing })
    }

    /** A product's variant list bound again, as data binding does on each post of it, shows each variant group once. */
    @Test
    fun variantGroupsShownOnceWhenPostedAgain() {
        val sell = openSellMode()
        val variants = listOf(
            ProductVariantUI("size", "Size", listOf(ProductVariationUI("s", "Small", true), ProductVariationUI("l", "Large", false))),
            ProductVariantUI("milk", "Milk", listOf(ProductVariationUI("oat", "Oat", false)))
        )
        val layout = LinearLayout(sell)
        layout.setVariants(variants, null)
        layout.setVariants(variants, null)
        assertEquals(2, layout.childCount)
    }
}
