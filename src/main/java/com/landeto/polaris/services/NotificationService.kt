/*
 * Contract for a notification backend that receives the signed-in user's id.
 */
package com.landeto.polaris.services

interface NotificationService {
    fun setUserIdForNotificationService(id: String)
}
