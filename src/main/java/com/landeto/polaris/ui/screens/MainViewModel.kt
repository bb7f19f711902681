/*
 * Tracks the selected tab, whether payments are shown and when a pending deep link should be
 * handled, for the main screen to observe as LiveData. A notification press logs a metric, stores
 * the built deep link in the deep link manager, then raises a flag that feeds handleDeepLinkEvent.
 * Tab changes go through the default tab selection use case in a coroutine before being posted.
 */
package com.landeto.polaris.ui.screens

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.landeto.polaris.components.deepLink.ActionType
import com.landeto.polaris.components.deepLink.DeepLinkFactory
import com.landeto.polaris.components.deepLink.DeepLinkManager
import com.landeto.polaris.components.deepLink.Route
import com.landeto.polaris.domain.auth.AuthenticationProvider
import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.domain.metrics.models.Event
import com.landeto.polaris.domain.navigation.DefaultTabSelection
import com.landeto.polaris.domain.navigation.Tab
import com.landeto.polaris.helpers.MarketHelper
import com.landeto.polaris.providers.UrlProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

internal class MainViewModel(
    authenticationProvider: AuthenticationProvider,
    private val metricsWriter: MetricsWriter,
    private val deepLinkManager: DeepLinkManager,
    private val urlProvider: UrlProvider,
    marketHelper: MarketHelper,
    private val defaultTabSelection: DefaultTabSelection,
) : ViewModel() {
    /**
     * Set to true by onNotificationPress and never reset here.
     */
    private val _forceHandlePendingDeepLinkNow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Stays Websites until updateSelectedTab posts a resolved tab.
     */
    private val _selectedTab: MutableLiveData<Tab> = MutableLiveData(Tab.Websites)
    val selectedTab: LiveData<Tab> = _selectedTab

    // Payments are only shown when the effective shopper market is the US.
    val paymentsVisible: LiveData<Boolean> = marketHelper.effectiveShopperMarket
        .map { it.isUSA }
        .asLiveData()

    /**
     * mapNotNull drops null users, so combine emits only after a non-null user has arrived, and
     * every value it emits is then true.
     */
    val handleDeepLinkEvent: LiveData<Boolean> = authenticationProvider.currentUser
        .mapNotNull { if (it != null) true else null }
        .combine(_forceHandlePendingDeepLinkNow) { isSignedIn, forceCall ->
            isSignedIn || forceCall
        }
        .asLiveData()

    fun onNotificationPress(deepLinkRoute: Route) {
        // Only OLA and OLS actions are logged, labelled "ola" and "ols"; any other action skips
        // metrics but is still routed.
        when (deepLinkRoute.action) {
            ActionType.OLA.action -> metricsWriter.writeEvent(Event.NOTIFICATIONS_PUSH_BANNER_LINK_CLICK, mapOf("label" to "ola"))
            ActionType.OLS.action -> metricsWriter.writeEvent(Event.NOTIFICATIONS_PUSH_BANNER_LINK_CLICK, mapOf("label" to "ols"))
        }

        val deepLink = DeepLinkFactory.getDeepLink(deepLinkRoute, urlProvider)
        // The link is stored before the flag flips, so observers reacting to handleDeepLinkEvent
        // find it already pending.
        deepLinkManager.pendingDeepLink = deepLink
        _forceHandlePendingDeepLinkNow.value = true
    }

    fun onPaymentsTabClicked() {
        metricsWriter.writeEvent(Event.PAYMENTS_TAB_CLICKED)
    }

    /**
     * A null tab is passed on unchanged; the use case decides which tab is actually selected.
     */
    fun updateSelectedTab(selectedTab: Tab?) {
        viewModelScope.launch {
            val response = defaultTabSelection(DefaultTabSelection.Request(selectedTab))

            _selectedTab.postValue(response.defaultTab)
        }
    }
}
