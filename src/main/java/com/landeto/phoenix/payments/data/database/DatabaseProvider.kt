/*
 * Supplies the Couchbase Lite database that holds orders.
 */
package com.landeto.phoenix.payments.data.database

import com.couchbase.lite.Database

internal interface DatabaseProvider {

    fun getOrdersDatabase(): Database
}
