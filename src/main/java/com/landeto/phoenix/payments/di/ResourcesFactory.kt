/*
 * Gives Koin the Android Resources of the context that Koin holds.
 */
package com.landeto.phoenix.payments.di

import android.content.res.Resources
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ResourcesFactory : (Scope, ParametersHolder) -> Resources {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Resources =
        scope.androidContext().resources
}
