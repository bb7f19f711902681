/*
 * Reports whether the user allows this app's notifications, mapping NotificationManagerCompat's
 * enabled flag to OptedIn or OptedOut, each carrying the string recorded as its metrics value.
 */
package com.landeto.polaris.helpers

import android.content.Context

import androidx.core.app.NotificationManagerCompat

class NotificationsHelper(
    private val applicationContext: Context,
    private val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(
        applicationContext
    )
) {

    fun getNotificationsState(): NotificationsState {
        return if (notificationManager.areNotificationsEnabled()) NotificationsState.OptedIn else NotificationsState.OptedOut
    }

    sealed class NotificationsState(val metricsValue: String) {
        object OptedIn : NotificationsState(metricsValue = "opted_in")
        object OptedOut : NotificationsState(metricsValue = "opted_out")
    }
}
