/*
 * Keeps the push notification state as LiveData for the bound layout, refreshed only when onResume
 * reads it from NotificationsHelper. Screen impression, back press and push button click events go
 * through MetricsWriter. The impression and click events carry a button_type derived from the last
 * state that was read.
 */
package com.landeto.polaris.ui.screens.account.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.domain.metrics.models.Event
import com.landeto.polaris.helpers.NotificationsHelper

class NotificationsViewModel(
    private val metricsWriter: MetricsWriter,
    private val notificationsHelper: NotificationsHelper
) : ViewModel() {

    private val _pushNotificationsEnabled = MutableLiveData<Boolean>()
    val pushNotificationsEnabled: LiveData<Boolean> get() = _pushNotificationsEnabled

    fun onResume() {
        // The when covers both helper states without an else branch, so OptedIn maps to true and
        // OptedOut maps to false.
        _pushNotificationsEnabled.value =
            when (notificationsHelper.getNotificationsState()) {
                NotificationsHelper.NotificationsState.OptedIn -> true
                NotificationsHelper.NotificationsState.OptedOut -> false
            }

        metricsScreenImpression()
    }

    fun onDestroy() {
        metricsBackPress()
    }

    fun metricsScreenImpression() {
        metricsWriter.writeEvent(
            Event.NOTIFICATIONS_SCREEN_IMPRESSION,
            mapOf("button_type" to getMetricsButtonType())
        )
    }

    fun metricsBackPress() {
        metricsWriter.writeEvent(Event.NOTIFICATIONS_SCREEN_BACK_BUTTON_CLICK)
    }

    fun metricsPushNotificationsClickEvent() {
        metricsWriter.writeEvent(
            Event.NOTIFICATIONS_PUSH_CTA_BUTTON_CLICK,
            mapOf("button_type" to getMetricsButtonType())
        )
    }

    /**
     * Maps the state to a label: true gives "turned_on", false gives "turned_off", and a value
     * never set, as before the first onResume, gives "unknown".
     */
    private fun getMetricsButtonType(): String {
        return _pushNotificationsEnabled.value?.let {
            if (it) "turned_on" else "turned_off"
        } ?: "unknown"
    }
}
