package com.landeto.poskit.util

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread

class UniversalCurrencyManagerTest {

    /** The cart formats its subtotal, tax and total on several threads at once, through one manager: each text comes out whole. */
    @Test
    fun amountsFormattedOnSeveralThreadsAtOnceComeOutRight() {
        val manager = UniversalCurrencyManager("USD", "EN", "US")
        val wrong = AtomicInteger()
        mapOf(12500L to "$125.00", 1250L to "$12.50", 13750L to "$137.50").map { (cents, text) ->
            thread { repeat(20_000) { if (runCatching { manager.formatCurrency(cents) }.getOrNull() != text) wrong.incrementAndGet() } }
        }.forEach { it.join() }
        assertEquals(0, wrong.get())
    }
}
