/*
 * Produces the Couchbase Lite configuration that both database factories pass to Database, and
 * initialises the library along the way.
 */
package com.landeto.poskit.di

import android.content.Context
import com.couchbase.lite.CouchbaseLite
import com.couchbase.lite.DatabaseConfiguration
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DatabaseConfigurationFactory : (Scope, ParametersHolder) -> DatabaseConfiguration {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DatabaseConfiguration {
        val applicationContext = scope.get<Context>()
        // The library must be initialised before any Database is opened. Because the module
        // registers this as a factory, this call runs again on every resolution.
        CouchbaseLite.init(applicationContext)
        val config = DatabaseConfiguration()
        val androidFilesDir = applicationContext.filesDir
        // Database files go in the app's private files directory.
        config.directory = androidFilesDir.absolutePath
        return config
    }
}
