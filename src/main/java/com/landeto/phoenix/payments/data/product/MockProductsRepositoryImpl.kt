/*
 * Serves an in-memory catalogue of generated products through the products repository interface,
 * with no network or storage behind it. The list is built at construction and rebuilt by
 * refreshProducts. Each paging method slices whichever list is current, so calls after a refresh
 * see the new image address while ids, names and prices stay the same.
 */
package com.landeto.phoenix.payments.data.product

import com.landeto.phoenix.payments.domain.model.CurrencyAmount
import com.landeto.phoenix.payments.domain.model.Product
import com.landeto.phoenix.payments.domain.model.Variant
import com.landeto.phoenix.payments.domain.model.Variation
import com.landeto.phoenix.payments.domain.product.ProductsRepository
import kotlinx.coroutines.flow.flow

class MockProductsRepositoryImpl : ProductsRepository {

    /**
     * Reassigned by refreshProducts; sublists handed out before a refresh keep pointing at the
     * previous list.
     */
    private var products = createProducts(url = "https://images.pexels.com/photos/90946/pexels-photo-90946.jpeg")

    /**
     * The do-while runs for i from 0 through 50, so this builds 51 products with ids "0" to "50".
     * Product 7, for example, gets price 700 and no variants. Every even-indexed product gets one
     * Size variant with three zero-priced variations, Medium being the default.
     */
    private fun createProducts(url: String): MutableList<Product> {
        val products = mutableListOf<Product>()

        var i = 0
        do {
            products.add(
                Product(
                    id = i.toString(),
                    name = "Product $i",
                    price = (i * 100).toLong(),
                    currency = "USD",
                    imageUrl = url,
                    description = "Some other product",
                    variants = if (i % 2 == 0) listOf(
                        Variant(
                            id = "1",
                            name = "Size",
                            variations = listOf(
                                Variation(
                                    id = "1",
                                    value = "Medium",
                                    defaultVariant = true,
                                    price = CurrencyAmount(0)
                                ),
                                Variation(
                                    id = "2",
                                    value = "Small",
                                    defaultVariant = false,
                                    price = CurrencyAmount(0)
                                ),
                                Variation(
                                    id = "3",
                                    value = "Large",
                                    defaultVariant = false,
                                    price = CurrencyAmount(0)
                                )
                            )
                        )
                    ) else null
                )
            )
            i++
        } while (i <= 50)
        return products
    }

    override suspend fun loadProducts(page: Int, pageSize: Int): List<Product> {
        // Pages are 1-based. With pageSize 20, page 1 covers indices 0 to 19, and page 3 covers 40
        // until `to` is capped at 51, giving ids "40" to "50".
        val from = ((page - 1) * pageSize).coerceAtMost(products.size)
        // A page below 1 makes from negative, and subList then throws IndexOutOfBoundsException. A
        // page past the end yields an empty list, because from is capped at the size.
        var to = from + pageSize
        if (to > products.size) to = products.size
        return products.subList(from, to)
    }

    /**
     * The flow is cold, so the lookup runs on each collection against the current list and emits
     * null when no id matches.
     */
    override fun getProduct(productId: String) = flow {
        emit(products.find { it.id == productId })
    }

    /**
     * Ignores both arguments and always returns an empty list.
     */
    override suspend fun loadZeroProducts(page: Int, pageSize: Int): List<Product> {
        val from = 0
        val to = 0
        return products.subList(from, to)
    }

    /**
     * Uses the same paging as loadProducts, applied to the freshly rebuilt list.
     */
    override suspend fun refreshProducts(page: Int, pageSize: Int): List<Product> {
        products = createProducts(url = "https://picturecorrect-wpengine.netdna-ssl.com/wp-content/uploads/2016/05/dslr-camera-features.jpg")
        val from = ((page - 1) * pageSize).coerceAtMost(products.size)
        var to = from + pageSize
        if (to > products.size) to = products.size
        return products.subList(from, to)
    }
}
