/*
 * Function object that resolves SignedOut through Koin each time it is invoked. It holds the
 * qualifier and parameter supplier but caches no instance.
 */
package com.landeto.polaris

import android.content.ComponentCallbacks

import com.landeto.polaris.domain.auth.interactors.SignedOut

import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [SignedOut] from the Koin scope of [callbacks].
 */
@OptIn(KoinInternalApi::class)
internal class InjectSignedOut(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?,
) : () -> SignedOut {
    /**
     * Koin throws when no matching SignedOut definition is registered.
     */
    override fun invoke(): SignedOut = callbacks.getKoinScope().get<SignedOut>(qualifier, function)
}
