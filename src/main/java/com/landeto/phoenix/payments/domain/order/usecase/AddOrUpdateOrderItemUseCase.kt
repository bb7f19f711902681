/*
 * Edits the item list of the current order. Each entry point reads the order once from OrderRepo,
 * changes its items, recomputes totals with CalculateOrderAmountsUseCase and writes the whole
 * order back through updateOrder. The product overload replaces any line for the same product with
 * a new item carrying the chosen variants and the taxes from GetOrderItemTaxesUseCase. The id
 * overload rewrites the name, unit amount and quantity of an existing line in place.
 */
package com.landeto.phoenix.payments.domain.order.usecase

import com.landeto.phoenix.payments.domain.model.OrderItem
import com.landeto.phoenix.payments.domain.model.Product
import com.landeto.phoenix.payments.domain.model.Variant
import com.landeto.phoenix.payments.domain.order.OrderRepo

import java.util.UUID

import kotlin.math.roundToLong

import kotlinx.coroutines.flow.first

class AddOrUpdateOrderItemUseCase(
    private val orderRepo: OrderRepo,
    private val calculateOrderAmountsUseCase: CalculateOrderAmountsUseCase,
    private val getOrderItemTaxesUseCase: GetOrderItemTaxesUseCase
) {

    suspend operator fun invoke(
        product: Product,
        quantity: Int,
        notes: String?,
        selectedVariants: Map<String, List<String>>?
    ) {
        // A null selection leaves the item's variants null; otherwise only the product's chosen
        // variants and variations are kept.
        val variants = if (selectedVariants == null) null else
            filterAndMapSelectedVariants(product, selectedVariants)
        val currentOrder = orderRepo.getOrderFlow().first()
        val items = currentOrder.items.toMutableList()
        // Matching is on productId rather than item id, and find returns only the first such line.
        val previousItem = items.find { it.productId == product.id }
        if (previousItem != null) {
            // Remove the previous item because we are going to add the new one
            items.remove(previousItem)
        }
        // The replacement gets a fresh id, and its quantity replaces the old one rather than
        // adding to it. Example: unit price 250 and quantity 3 give a line price of 750.
        val newItem = OrderItem(
            id = UUID.randomUUID().toString(),
            productId = product.id,
            name = product.name ?: "",
            quantity = quantity.toFloat(),
            qtyForView = quantity.toString(),
            amount = product.price,
            price = product.price * quantity,
            priceForView = "",
            customNotes = notes.orEmpty(),
            preview = product.imageUrl ?: "",
            selectedVariants = variants,
            taxes = getOrderItemTaxesUseCase(),
            isCustom = false
        )
        items.add(newItem)
        val amounts = calculateOrderAmountsUseCase(items)
        orderRepo.updateOrder(currentOrder.copy(items = items, amounts = amounts))
    }

    suspend operator fun invoke(
        itemId: String,
        name: String,
        amount: Long,
        quantity: Float
    ) {
        val currentOrder = orderRepo.getOrderFlow().first()
        val previousItems = currentOrder.items
        val index = previousItems.indexOfFirst { it.id == itemId }

        // An unknown id leaves the order untouched and nothing is saved.
        if (index < 0) {
            return
        }

        // price is the unit amount times the fractional quantity, rounded to a whole unit: amount
        // 199 and quantity 1.5 give 298.5, stored as 299.
        val updatedItem = previousItems[index].copy(
            name = name,
            quantity = quantity,
            amount = amount,
            price = (amount * quantity.toDouble()).roundToLong(),
        )
        // Replacing by index keeps the edited line at its original position in the order.
        val updatedItems = currentOrder.items.toMutableList().apply { this[index] = updatedItem }

        val amounts = calculateOrderAmountsUseCase(updatedItems)
        orderRepo.updateOrder(currentOrder.copy(items = updatedItems, amounts = amounts))
    }

    /**
     * Returns null when the product has no variants. Each kept variant is rebuilt with only the
     * variations whose ids appear in its selected list, so a key with an empty list or with
     * unknown ids yields a variant with no variations.
     */
    private fun filterAndMapSelectedVariants(
        product: Product,
        selectedVariants: Map<String, List<String>>
    ): List<Variant>? {
        val selectedKeys = selectedVariants.keys
        return product.variants?.filter { variant ->
            selectedKeys.contains(variant.id)
        }?.map {
            val selectedVariations = selectedVariants[it.id]
            Variant(
                id = it.id,
                name = it.name,
                variations = it.variations.filter { variation ->
                    selectedVariations?.contains(variation.id) ?: false
                }
            )
        }
    }

}
