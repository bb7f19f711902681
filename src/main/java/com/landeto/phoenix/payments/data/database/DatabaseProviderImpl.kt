/*
 * Initializes Couchbase Lite when constructed, then opens the database named orders on request.
 */
package com.landeto.phoenix.payments.data.database

import android.content.Context
import com.couchbase.lite.CouchbaseLite
import com.couchbase.lite.Database

internal class DatabaseProviderImpl(context: Context) : DatabaseProvider {

    init {
        CouchbaseLite.init(context)
    }

    /**
     * Each call constructs a new Database handle.
     */
    override fun getOrdersDatabase(): Database = Database("orders")
}
