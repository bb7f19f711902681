/*
 * Declares suspending storage operations for orders: inserting one, listing all, looking one up by
 * id, deleting all, and running a block inside a database batch.
 */
package com.landeto.phoenix.payments.data.order.dao

import com.couchbase.lite.CouchbaseLiteException
import com.landeto.phoenix.payments.domain.model.BelvinoOrder

interface OrderDao {

    suspend fun insertOrder(data: BelvinoOrder)

    suspend fun getOrders(): List<BelvinoOrder>

    suspend fun getOrderById(id: String): BelvinoOrder

    suspend fun deleteOrders()

    @Throws(CouchbaseLiteException::class)
    suspend fun inBatch(run: () -> Unit)
}
