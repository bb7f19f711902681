/*
 * Stores transactions as Couchbase Lite documents and reads them back. Each document holds the
 * whole transaction under one key, plus flat fields named after FilterType entries so the query
 * builder can filter and sort on them. Writes go through insertOrUpdate, which the synchronized
 * batch method calls once per transaction. Reads run the builder's query and turn each row back
 * into a Transaction through a Gson round trip.
 */
package com.landeto.poskit.payment.repository

import co.belvino.api.model.Transaction
import co.belvino.api.model.TransactionList
import com.couchbase.lite.ConcurrencyControl
import com.couchbase.lite.CouchbaseLiteException
import com.couchbase.lite.Database
import com.couchbase.lite.Dictionary
import com.couchbase.lite.MutableDocument
import com.couchbase.lite.Result
import com.landeto.gdkitx.logger.GdprCompliantLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.business.model.BusinessId
import com.landeto.poskit.common.DatabaseQueryBuilder
import com.landeto.poskit.common.FilterType
import com.landeto.poskit.common.SortOrder
import com.google.gson.Gson

class TransactionDatabase(
    private val database: Database,
    private val gson: Gson,
    private val logger: Logger
) {
    /**
     * Public and mutable, so the query that loadTransaction runs can be swapped.
     */
    var transactionQueryBuilder = DatabaseQueryBuilder()
    private val transactionKey = "transaction"

    fun insertOrUpdate(transaction: Transaction, businessId: BusinessId) {
        // The transaction id becomes the document ID, so saving the same id again replaces that
        // document; a transaction without an id gets a new generated ID on every save.
        val document = transaction.id?.let { MutableDocument("${it}") } ?: MutableDocument()
        document.setValue(transactionKey, objectToCouchMap(transaction))
        document.setString(FilterType.TRANSACTION_ID.name, transaction.id.toString())
        document.setString(FilterType.STATUS.name, transaction.status.name)
        document.setDate(FilterType.DATE.name, transaction.createdAt.time)
        document.setString(FilterType.FUNDING_SOURCE_TYPE.name, transaction.fundingSource?.type?.name)
        // toLong drops any fractional part before the amount is stored as text, so 12.99 is stored
        // as "12".
        document.setString(FilterType.TOTAL_AMOUNT.name, transaction.amounts.transactionAmount.toLong().toString())
        document.setString(FilterType.PARENT_ID.name, transaction.parentId?.toString())
        document.setString(FilterType.ACTION.name, transaction.action.toString())
        // The business ID from the transaction's context wins; the argument is used only when that
        // is null.
        document.setString(FilterType.BUSINESS_ID.name,
            transaction.context?.businessId?.toString()
                ?: businessId.toString()
        )
        // Save errors are logged and not rethrown, so the caller carries on without knowing the
        // write failed.
        try {
            database.save(document, ConcurrencyControl.LAST_WRITE_WINS)
        } catch (exception: CouchbaseLiteException) {
            logger.log(GdprCompliantLogMessage(LogLevel.ERROR, exception.toString()))
        }
    }

    /**
     * Holds this instance's lock for the whole loop, so two batches run one after another.
     */
    @Synchronized
    fun insertOrUpdateBatch(transactionList: TransactionList, businessId: BusinessId) {
        logger.log(GdprCompliantLogMessage(LogLevel.VERBOSE, "Batch list size: ${transactionList.transactions.size}"))
        for (transaction in transactionList.transactions) {
            logger.log(GdprCompliantLogMessage(LogLevel.VERBOSE, "Insert or update txn: ${transaction.id}"))
            insertOrUpdate(transaction, businessId)
        }
        logger.log(GdprCompliantLogMessage(LogLevel.VERBOSE, "Batch insertion finished.."))
    }

    /**
     * Loads and returns a filtered list of transactions
     * Criteria: Find transactions for businessId and apply query selectionArgs
     * Sort Column Type: Apply Sorting to the column that contains the sort attribute
     * Sort order: Order in which the results are sorted
     * Limit: Maximum number of results allowed
     * Offset: Offset from where records should be fetched from.
     */
    fun loadTransaction(
        businessId: BusinessId,
        selectionArgs: Map<FilterType, Any>? = null,
        sortType: FilterType? = null, // Attribute by which list needs to be sorted
        sortOrder: SortOrder? = null, // Sort Order of the list
        limit: Int? = null,
        offset: Int? = null
    ): List<Transaction> {
        val allResults = transactionQueryBuilder.queryBuilder(
            database, businessId, selectionArgs, sortType, sortOrder, limit, offset
        ).allResults()
        return allResults.map { result: Result ->
            val couchObject = result.getValue(0) as Dictionary
            val couchMap = couchObject.toMap()
            couchMapToObject(couchMap[transactionKey]) as Transaction
        }
    }

    @Throws(CouchbaseLiteException::class)
    fun clear(){
        // Deletes the entire database, including documents that are not transactions.
        database.delete()
    }

    /**
     * Wrapping the value in a list lets Gson turn any value, null included, into plain lists, maps
     * and Doubles that Couchbase can store.
     */
    private fun objectToCouchMap(obj: Any?): Any? =
        gson.fromJson(gson.toJson(listOf(obj)), arrayListOf<Any>().javaClass)[0]

    /**
     * Reverses objectToCouchMap by serialising the stored map to JSON and parsing it as a
     * Transaction.
     */
    private fun couchMapToObject(map: Any?): Any? = gson.fromJson(gson.toJson(map, Map::class.java), Transaction::class.java)
}
