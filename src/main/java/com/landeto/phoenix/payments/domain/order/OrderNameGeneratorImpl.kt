/*
 * Names items "Item 1", "Item 2" and so on from an atomic counter; getAndIncrement returns the
 * value before incrementing, and clear sets it back to one.
 */
package com.landeto.phoenix.payments.domain.order

import java.util.concurrent.atomic.AtomicInteger

class OrderNameGeneratorImpl : OrderNameGenerator {

    private val counter = AtomicInteger(DEFAULT_COUNT)

    override fun createNextItemName() = "Item ${counter.getAndIncrement()}"

    override fun clear() {
        counter.set(DEFAULT_COUNT)
    }

    private companion object {
        const val DEFAULT_COUNT = 1
    }
}
