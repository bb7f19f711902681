/*
 * Stores orders in a Couchbase Lite database, one document per order, with the order kept under a
 * single key as plain maps produced by a Gson JSON round trip. Reads query the documents,
 * serialize the stored value back to JSON and parse it as an Order wrapped in BelvinoOrder.
 * Insert, read and delete run on the injected dispatcher.
 */
package com.landeto.phoenix.payments.data.order.dao

import co.belvino.api.model.Order
import com.couchbase.lite.CouchbaseLiteException
import com.couchbase.lite.DataSource
import com.couchbase.lite.Database
import com.couchbase.lite.Dictionary
import com.couchbase.lite.Expression
import com.couchbase.lite.Meta
import com.couchbase.lite.MutableDocument
import com.couchbase.lite.QueryBuilder
import com.couchbase.lite.SelectResult
import com.landeto.phoenix.payments.data.database.DatabaseProvider
import com.landeto.phoenix.payments.domain.model.BelvinoOrder
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class OrderDaoImpl(
    databaseProvider: DatabaseProvider,
    private val gson: Gson,
    private val dispatcher: CoroutineDispatcher
) : OrderDao {
    /**
     * Fetched once at construction and shared by every method.
     */
    private val database: Database = databaseProvider.getOrdersDatabase()

    override suspend fun insertOrder(data: BelvinoOrder) = withContext(dispatcher) {
        // A new document gets a generated id, so inserting the same order twice stores two
        // documents.
        val mutableDocument = MutableDocument()
        mutableDocument.setValue(BELVINO_ORDER_KEY, objectToCouchMap(data.value))
        database.save(mutableDocument)
        Unit
    }

    override suspend fun getOrders(): List<BelvinoOrder> = withContext(dispatcher) {
        return@withContext orderResults().mapNotNull {
            // With SelectResult.all(), column 0 holds the document's properties as a Dictionary.
            val dictionary = it.getValue(0) as Dictionary
            val json = gson.toJson(dictionary.toMap()[BELVINO_ORDER_KEY], MutableMap::class.java)
            // A document without the key serializes to "null", which Gson parses to null, so
            // mapNotNull drops it.
            return@mapNotNull gson.fromJson(json, Order::class.java)?.let { order ->
                BelvinoOrder(order)
            }
        }
    }

    override suspend fun getOrderById(id: String): BelvinoOrder = withContext(dispatcher) {
        return@withContext orderResult(id).map {
            val dictionary = it.getValue(0) as Dictionary
            val json = gson.toJson(dictionary.toMap()[BELVINO_ORDER_KEY], MutableMap::class.java)

            return@map gson.fromJson(json, Order::class.java)?.run {
                BelvinoOrder(this)
            } ?: run {
                null
            }
        }.firstOrNull() ?: BelvinoOrder(Order())
    }

    override suspend fun deleteOrders() = withContext(dispatcher) {
        // Meta.id is selected first so that getString(0) returns the document id.
        orderResults(SelectResult.expression(Meta.id), SelectResult.all()).forEach {
            val documentId = it.getString(0)
            database.delete(database.getDocument(documentId))
        }
        Unit
    }

    @Throws(CouchbaseLiteException::class)
    override suspend fun inBatch(run: () -> Unit) {
        // This does not switch to the dispatcher, so the batch runs in the caller's context.
        database.inBatch { run.invoke() }
    }

    // Round-trips the object through JSON so that Couchbase receives plain maps and lists
    private fun objectToCouchMap(obj: Any?): Any? {
        // Wrapping the value in a list lets Gson parse it back as element 0 of an ArrayList,
        // whatever its type.
        val json = gson.toJson(listOf(obj))
        return gson.fromJson(json, ArrayList::class.java)[0]
    }

    private inline fun <reified T> couchMapToObject(map: Any?): T? {
        val json = gson.toJson(map, MutableMap::class.java)
        return gson.fromJson(json, T::class.java)
    }

    private fun orderResults(
        vararg selectResult: SelectResult = arrayOf(SelectResult.all())
    ) = QueryBuilder
        .select(*selectResult)
        .from(DataSource.database(database))
        .execute()
        .allResults()

    /**
     * Matches the id field inside the stored order map, for example "belvino_order_key.id".
     */
    private fun orderResult(id: String) = QueryBuilder
        .select(SelectResult.all())
        .from(DataSource.database(database))
        .where(Expression.property("$BELVINO_ORDER_KEY.id").equalTo(Expression.string(id)))
        .execute()
        .allResults()

    private companion object {
        const val BELVINO_ORDER_KEY = "belvino_order_key"
    }
}
