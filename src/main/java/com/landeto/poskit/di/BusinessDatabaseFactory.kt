/*
 * Builds a BusinessDatabase on a Couchbase Lite database file named business_db.db, with the
 * configuration, Gson and Logger taken from the Koin scope.
 */
package com.landeto.poskit.di

import com.couchbase.lite.Database
import com.couchbase.lite.DatabaseConfiguration
import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.business.repository.BusinessDatabase
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BusinessDatabaseFactory : (Scope, ParametersHolder) -> BusinessDatabase {
    /**
     * The configuration argument is resolved before the Database constructor runs, so the
     * Couchbase Lite initialisation that resolution performs comes first.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = BusinessDatabase(
        database = Database( "business_db.db", scope.get<DatabaseConfiguration>()),
        gson = scope.get<Gson>(),
        logger = scope.get<Logger>()
    )
}
