/*
 * Stores one Business per Couchbase Lite document, using the business id as the document id, and
 * reads it back by querying on that id. insertOrUpdate turns the Business into plain maps through
 * Gson, stores it under the "business" key, and also writes the id as a top-level string.
 * loadBusiness finds the document through DatabaseQueryBuilder.businessIdQueryBuilder and turns
 * the stored map back into a Business. clear deletes the whole database.
 */
package com.landeto.poskit.business.repository

import co.belvino.api.model.Business
import com.couchbase.lite.ConcurrencyControl
import com.couchbase.lite.CouchbaseLiteException
import com.couchbase.lite.Database
import com.couchbase.lite.Dictionary
import com.couchbase.lite.MutableDocument
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.business.model.BusinessId
import com.landeto.poskit.common.DatabaseQueryBuilder
import com.landeto.poskit.common.FilterType
import com.landeto.poskit.util.NonCompliantLogMessage
import com.google.gson.Gson

class BusinessDatabase(
    private val database: Database,
    private val gson: Gson,
    private val logger: Logger
) {

    private val databaseQueryBuilder = DatabaseQueryBuilder()

    private val businessKey = "business"

    fun insertOrUpdate(business: Business){
        val document = MutableDocument(business.id.toString())
        // The Gson round trip turns the model into maps, lists and primitives that a Couchbase
        // document can hold.
        document.setValue(businessKey, objectToCouchMap(business))
        // This top-level property, named after the enum constant, is the field that loadBusiness's
        // query matches on.
        document.setString(FilterType.BUSINESS_ID.name, business.id.toString())
        try {
            // LAST_WRITE_WINS replaces an existing document with the same id instead of failing on
            // a conflict.
            database.save(document, ConcurrencyControl.LAST_WRITE_WINS)
        } catch (e: CouchbaseLiteException) {
            // A failed save is only logged; the caller gets no signal.
            logger.log(NonCompliantLogMessage(LogLevel.ERROR, "Unable to save to database: $e"))
        }
    }

    fun loadBusiness(id: BusinessId): Business?{
        val result = databaseQueryBuilder.businessIdQueryBuilder(database, id).allResults()
        if (result.isEmpty()) {
            return null
        }
        // With SelectResult.all(), column 0 of each row is the whole document as a dictionary;
        // only the first matching row is used.
        val dictionary = result[0].getValue(0) as Dictionary
        val businessMap = dictionary.toMap()
        return couchMapToObject(businessMap[businessKey]) as Business
    }

    @Throws(CouchbaseLiteException::class)
    fun clear() {
        database.delete()
    }

    private fun objectToCouchMap(obj: Any?): Any? =
        gson.fromJson(gson.toJson(listOf(obj)), ArrayList::class.java)[0]

    private fun couchMapToObject(map: Any?): Any? {
        val jsonString = gson.toJson(map, Map::class.java)
        return gson.fromJson(jsonString, Business::class.java)
    }
}
