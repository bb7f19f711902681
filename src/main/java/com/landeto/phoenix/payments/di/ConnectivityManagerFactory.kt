/*
 * Supplies Koin with a GDConnectivityManager built from the Application instance resolved from the
 * calling scope.
 */
package com.landeto.phoenix.payments.di

import android.app.Application
import com.landeto.phoenix.payments.util.GDConnectivityManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ConnectivityManagerFactory : (Scope, ParametersHolder) -> GDConnectivityManager {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GDConnectivityManager =
        GDConnectivityManager(scope.get<Application>())
}
