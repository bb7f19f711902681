/*
 * Function object that resolves NetworkConnectivityCheck through Koin only at call time. It never
 * caches the result, so repeated invokes return whatever the definition's lifetime gives.
 */
package com.landeto.polaris

import android.content.ComponentCallbacks

import com.landeto.polaris.helpers.NetworkConnectivityCheck

import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [NetworkConnectivityCheck] from the Koin scope of [callbacks].
 */
@OptIn(KoinInternalApi::class)
class InjectNetworkConnectivityCheck(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?,
) : () -> NetworkConnectivityCheck {
    /**
     * A null qualifier picks the unqualified definition, and a missing definition makes Koin throw
     * here.
     */
    override fun invoke(): NetworkConnectivityCheck =
        callbacks.getKoinScope().get<NetworkConnectivityCheck>(qualifier, function)
}
