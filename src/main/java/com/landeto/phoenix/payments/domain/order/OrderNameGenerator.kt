package com.landeto.phoenix.payments.domain.order

/**
 * Names count up from one and are unique only until clear resets the count.
 */
interface OrderNameGenerator {
    /**
     * Creates the next item name for the order.
     * Increments by one from the time the class was created, or the last time [clear] was called.
     *
     * @return The generated item name. Example: "Item 1"
     */
    fun createNextItemName(): String

    /**
     * Resets the unique name count so the next generated item starts at one again.
     * Example, after calling this you may create Item 1, Item 2, Item 3 for your custom item names.
     */
    fun clear()
}
