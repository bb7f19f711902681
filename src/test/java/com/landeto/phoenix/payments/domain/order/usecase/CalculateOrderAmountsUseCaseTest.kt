/*
 * Checks that CalculateOrderAmountsUseCase sums item amounts into the subtotal, adds each item's
 * tax, and returns the net total as subtotal plus tax, with all amounts in cents.
 */
package com.landeto.phoenix.payments.domain.order.usecase

import com.landeto.phoenix.payments.domain.model.OrderAmounts
import com.landeto.phoenix.payments.domain.model.OrderItem
import com.landeto.phoenix.payments.domain.model.OrderItemTax
import org.junit.Assert.assertEquals
import org.junit.Test

class CalculateOrderAmountsUseCaseTest {

    private val calculate = CalculateOrderAmountsUseCase()

    /**
     * The item's amount and price are both the given price, and its id is derived from that price;
     * with no tax, taxes is null rather than empty.
     */
    private fun item(price: Long, quantity: Float = 1f, tax: OrderItemTax? = null) = OrderItem(
        id = "id$price",
        name = "Item",
        quantity = quantity,
        qtyForView = quantity.toString(),
        amount = price,
        price = price,
        priceForView = "",
        customNotes = "",
        preview = "",
        taxes = tax?.let { listOf(it) }
    )

    @Test
    fun percentageTaxIsRoundedHalfUpAndAddedToTheNetTotal() {
        // 8.25% of 1000 is 82.5, which rounds up to 83; the 250 item is untaxed, so the subtotal
        // is 1250 and the net total is 1250 + 83 = 1333.
        val amounts = calculate(listOf(item(1000, tax = OrderItemTax(id = "t", taxRatePercentage = 8.25)), item(250)))

        assertEquals(OrderAmounts(taxTotal = 83, subtotal = 1250, netTotal = 1333), amounts)
    }

    @Test
    fun fixedTaxIsMultipliedByTheQuantity() {
        // 30 × 1.5 = 45 in tax, while the subtotal stays at the item's amount of 900, so the net
        // total is 945.
        val amounts = calculate(listOf(item(900, quantity = 1.5f, tax = OrderItemTax(id = "t", taxRateFixedAmount = 30))))

        assertEquals(45L, amounts.taxTotal)
        assertEquals(945L, amounts.netTotal)
    }

    @Test
    fun emptyOrderHasZeroAmounts() {
        assertEquals(OrderAmounts(0, 0, 0), calculate(emptyList()))
    }
}
