/*
 * Defers resolving NotificationsApplicationService until invoked. Each call queries Koin again, so
 * whether instances are shared depends on how the definition is registered.
 */
package com.landeto.polaris

import android.content.ComponentCallbacks

import com.landeto.polaris.services.NotificationsApplicationService

import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [NotificationsApplicationService] from the Koin scope of [callbacks].
 */
@OptIn(KoinInternalApi::class)
class InjectNotificationsApplicationService(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?,
) : () -> NotificationsApplicationService {
    /**
     * Koin throws from here if no definition matches the stored qualifier, so the lookup succeeds
     * only once that service is registered.
     */
    override fun invoke(): NotificationsApplicationService =
        callbacks.getKoinScope().get<NotificationsApplicationService>(qualifier, function)
}
