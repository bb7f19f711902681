/*
 * Declares paged product loading in normal, zero and refresh variants, plus a Flow that watches
 * one product by id and may emit null.
 */
package com.landeto.phoenix.payments.domain.product

import com.landeto.phoenix.payments.domain.model.Product

import kotlinx.coroutines.flow.Flow

interface ProductsRepository {
    suspend fun loadProducts(page: Int, pageSize: Int): List<Product>
    suspend fun loadZeroProducts(page: Int, pageSize: Int): List<Product>
    suspend fun refreshProducts(page: Int, pageSize: Int): List<Product>
    fun getProduct(productId: String): Flow<Product?>
}
