/*
 * Passes each signed-in user's cid to every notification service in the array by collecting the
 * current-user flow on a worker scope.
 */
package com.landeto.polaris.services

import android.content.Context
import com.landeto.polaris.components.appservice.ApplicationService
import com.landeto.polaris.domain.auth.AuthenticationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class NotificationsApplicationService(
    val services: Array<NotificationService>,
    private val authenticationProvider: AuthenticationProvider,
    private val workerCoroutineScope: CoroutineScope
): ApplicationService {

    override fun onCreate(context: Context) {
        workerCoroutineScope.launch {
            // Null users are dropped, so services only ever receive an id and are not told of
            // sign-out.
            authenticationProvider.currentUser.mapNotNull {
                it
            }.collect { user ->
                        services.forEach {
                            it.setUserIdForNotificationService(user.cid)
                        }
                    }
        }
    }
}
