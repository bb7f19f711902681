/*
 * Builds a TransactionDatabase on a Couchbase Lite file named transactions.db, with Gson and
 * Logger taken from the Koin scope.
 */
package com.landeto.poskit.di

import com.couchbase.lite.Database
import com.couchbase.lite.DatabaseConfiguration
import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.payment.repository.TransactionDatabase
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TransactionDatabaseFactory : (Scope, ParametersHolder) -> TransactionDatabase {
    /**
     * Uses the same directory as business_db.db, because both resolve their configuration through
     * DatabaseConfigurationFactory. Only the file name keeps the two sets of data apart.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = TransactionDatabase(
        database = Database("transactions.db", scope.get<DatabaseConfiguration>()),
        gson = scope.get<Gson>(),
        logger = scope.get<Logger>()
    )
}
