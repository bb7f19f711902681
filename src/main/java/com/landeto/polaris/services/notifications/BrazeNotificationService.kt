/*
 * Implements NotificationService by forwarding the user id for notifications to the injected
 * BrazeProvider's setUserId.
 */
package com.landeto.polaris.services.notifications

import com.landeto.polaris.components.api.metrics.BrazeProvider
import com.landeto.polaris.services.NotificationService

class BrazeNotificationService(private val brazeProvider: BrazeProvider) : NotificationService {
    override fun setUserIdForNotificationService(id: String) = brazeProvider.setUserId(id)
}
