/*
 * Totals an order's items. Each item's price plus its selected variation prices forms its
 * subtotal, and each tax on the item becomes a rounded amount. The per-item results are then
 * summed into OrderAmounts, where netTotal is subtotal plus tax.
 */
package com.landeto.phoenix.payments.domain.order.usecase

import com.landeto.phoenix.payments.domain.model.OrderAmounts
import com.landeto.phoenix.payments.domain.model.OrderItem

import java.math.BigDecimal
import java.math.RoundingMode

class CalculateOrderAmountsUseCase {

    operator fun invoke(orderItems: List<OrderItem>): OrderAmounts {
        // This early return is needed because reduce below throws on an empty list.
        if (orderItems.isEmpty()) {
            return OrderAmounts(taxTotal = 0, subtotal = 0, netTotal = 0)
        }

        val itemAmounts = orderItems.map { item ->
            val variantPrice = item.selectedVariants?.sumOf { variant ->
                variant.variations.sumOf { variation ->
                    variation.price.value
                }
            } ?: 0L
            val price = item.price + variantPrice
            // A positive percentage is taken of the price including variations; otherwise the
            // fixed amount is charged per unit of quantity.
            val taxTotal = item.taxes?.map { tax ->
                if (tax.taxRatePercentage > 0.0) {
                    getComponentAmount(total = price, rate = tax.taxRatePercentage)
                } else getComponentAmount(total = price, amount = tax.taxRateFixedAmount, quantity = item.quantity)
            }?.sum() ?: 0L
            ItemAmount(price = price, taxTotal = taxTotal)
        }

        val totalAmount = itemAmounts.reduce { acc, itemAmount ->
            acc.plus(itemAmount)
        }
        return OrderAmounts(
            taxTotal = totalAmount.taxTotal,
            subtotal = totalAmount.price,
            netTotal = totalAmount.price + totalAmount.taxTotal
        )
    }

    private fun getComponentAmount(
        total: Long,
        rate: Double? = null,
        amount: Long? = null,
        quantity: Float = 1F
    ): Long {
        if (rate != null) {
            // Example: total 1000 at rate 8.25 gives 82.5, rounded half up to 83; longValueExact
            // throws if the result falls outside the Long range.
            return BigDecimal
                .valueOf(total)
                .multiply(BigDecimal(rate.toString()))
                .divide(BigDecimal.valueOf(100L))
                .setScale(0, RoundingMode.HALF_UP)
                .longValueExact()
        }
        // Example: quantity 2.5 with amount 40 gives 100; a null amount yields zero.
        return BigDecimal(quantity.toString())
            .multiply(BigDecimal.valueOf(amount ?: 0L))
            .setScale(0, RoundingMode.HALF_UP)
            .longValueExact()
    }

    private data class ItemAmount(
        val price: Long,
        val taxTotal: Long
    ) {
        fun plus(other: ItemAmount): ItemAmount {
            return ItemAmount(
                price = price + other.price,
                taxTotal = taxTotal + other.taxTotal
            )
        }
    }

}
