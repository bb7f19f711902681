/*
 * Backs the account screen by turning the shopper and authenticated-user flows into LiveData for
 * display, exposing click handlers and listening to app config for an announcement button. Shopper
 * and user data come from repository and provider flows through asLiveData, so they are collected
 * only while observed and stop with the ViewModel's lifecycle. One-shot navigation such as showing
 * legal or opening a browser goes through LiveEvent fields. Every click handler writes an
 * account-button metric before it acts. The profile impression metric reads the shopper LiveData's
 * current value, so it reflects only what that LiveData has already emitted.
 */
package com.landeto.polaris.ui.screens.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.landeto.gdkitx.livedata.LiveEvent
import com.landeto.gdkitx.logger.DefaultLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.polaris.components.featureFlags.FeatureFlags
import com.landeto.polaris.components.featureFlags.models.forMarketLocale
import com.landeto.polaris.domain.auth.AuthenticationProvider
import com.landeto.polaris.domain.auth.interactors.Logout
import com.landeto.polaris.domain.auth.models.AuthenticatedUser
import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.domain.metrics.models.Event
import com.landeto.polaris.domain.shopper.ShopperRepository
import com.landeto.polaris.domain.shopper.models.Shopper
import com.landeto.polaris.helpers.BrowserSessionCoordinator
import com.landeto.polaris.helpers.MarketHelper
import com.landeto.polaris.models.AppConfigModel
import com.landeto.polaris.providers.UrlProvider
import com.landeto.polaris.ui.reusable.ClickLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

class AccountViewModel(
    internal val logout: Logout,
    private val metricsWriter: MetricsWriter,
    private val authenticationProvider: AuthenticationProvider,
    shopperRepository: ShopperRepository,
    private val appConfigModel: AppConfigModel,
    private val urlProvider: UrlProvider,
    internal val marketHelper: MarketHelper,
    featureFlags: FeatureFlags,
    private val logger: Logger,
    private val browserSessionCoordinator: BrowserSessionCoordinator
) : ViewModel() {

    /**
     * Stands in when the repository emits null, so observers of shopper always receive a Shopper
     * whose fields are empty strings rather than null.
     */
    private val emptyShopper = Shopper("", "", "", "", "", "")

    private val _shopper = shopperRepository.getCurrentShopper()
        .map { it ?: emptyShopper }
        .asLiveData()

    /**
     * Null users are dropped, so while signed out the account-derived LiveData emit nothing and
     * keep their last value.
     */
    private val _account: Flow<AuthenticatedUser> = authenticationProvider.currentUser
        .mapNotNull { it }

    /**
     * Read once at construction; later flag changes are not reflected here.
     */
    private val _pushNotificationsEnabled: MutableLiveData<Boolean> =
        MutableLiveData(featureFlags.isPushNotificationsEnabled())

    val shopper: LiveData<Shopper>
        get() = _shopper
    /**
     * The getter calls asLiveData on every access, so each read returns a separate LiveData with
     * its own collection of the flow.
     */
    val account: LiveData<AuthenticatedUser>
        get() = _account.asLiveData()
    val pushNotificationsEnabled: LiveData<Boolean>
        get() = _pushNotificationsEnabled

    /**
     * Only null names are skipped; empty strings are kept, so firstname "" and lastname "Lee" give
     * " Lee", while "Ann" and null give "Ann".
     */
    val firstAndLastName: LiveData<String> = _account.map {
        listOfNotNull(it.firstname, it.lastname)
            .joinToString(" ")
    }.asLiveData()

    /**
     * True only when both names are non-empty, so partial names such as " Lee" stay hidden.
     */
    val firstAndLastNameVisible: LiveData<Boolean> = _account.map {
        !it.firstname.isNullOrEmpty() && !it.lastname.isNullOrEmpty()
    }.asLiveData()

    /**
     * Nothing in this class assigns these; appPackageName is handed to every AccountViewClicks
     * built below.
     */
    val versionName = MutableLiveData<String>()
    val appPackageName = MutableLiveData<String>()

    private val _launchUrlEvent = LiveEvent<LaunchUrl>()
    val launchUrlEvent: LiveData<LaunchUrl>
        get() = _launchUrlEvent

    private val _launchExternalBrowserEvent = LiveEvent<String>()
    val launchExternalBrowserEvent: LiveData<String>
        get() = _launchExternalBrowserEvent

    private val _announcementButtonText = MutableLiveData<String>()
    val announcementButtonText: LiveData<String>
        get() = _announcementButtonText

    private val announcementResourcesButtonVisible = MutableLiveData<Boolean>()
    val isAnnouncementResourcesButtonVisible: LiveData<Boolean>
        get() = announcementResourcesButtonVisible

    private val _showLegal = LiveEvent<Boolean>()
    val showLegal: LiveData<Boolean>
        get() = _showLegal

    /**
     * Logout runs in viewModelScope, so it is cancelled if the ViewModel is cleared before it
     * finishes.
     */
    val signOutClickEvent: ClickLiveEvent = ClickLiveEvent {
        accountMetricsButtonClick("Sign Out")
        viewModelScope.launch { logout() }
    }

    val legalClickEvent: ClickLiveEvent = ClickLiveEvent {
        accountMetricsButtonClick("Legal")
        _showLegal.value = true
    }

    val feedbackClickEvent: ClickLiveEvent = ClickLiveEvent {
        accountMetricsButtonClick("Feedback")
    }

    val notificationsClickEvent: ClickLiveEvent = ClickLiveEvent {
        accountMetricsButtonClick("Notifications")
    }

    /**
     * The getter builds a new AccountViewClicks on each access rather than caching one.
     */
    val accountViewClicks: AccountViewClicks
        get() = AccountViewClicks(urlProvider, appPackageName, appConfigModel)

    init {
        viewModelScope.launch {
            appConfigModel.dataChanged.flowOn(
                Dispatchers.Main
            ).collect {
                val covidResourceAccountItem = it.covidResourceAccountItem!!
                // Visibility tracks isEnabled on every config change, but the text is only updated
                // while enabled, so the previous label remains when the item is disabled.
                announcementResourcesButtonVisible.value = covidResourceAccountItem.isEnabled
                if (covidResourceAccountItem.isEnabled) {
                    _announcementButtonText.value = covidResourceAccountItem.label.forMarketLocale(marketHelper)
                }
            }
        }
    }

    /**
     * Writes the click's metric name first, then hands its auth instruction to the browser session
     * coordinator.
     */
    fun handleClick(click: AccountViewClicks.Click) {
        accountMetricsButtonClick(click.metricsName)
        setupExternalBrowserSession(click.authInstruction)
    }

    /**
     * The screen impression is written at once; the profile impression waits for the first user
     * value and is skipped entirely when that value is null.
     */
    fun accountMetricsScreenImpression() {
        metricsWriter.writeEvent(Event.ACCOUNT_SCREEN_IMPRESSION)
        viewModelScope.launch {
            val completedProfileEntries = ArrayList<String>()
            authenticationProvider.currentUser.first()?.let { user ->
                if (!user.firstname.isNullOrEmpty() && !user.lastname.isNullOrEmpty()) {
                    completedProfileEntries.add("first_last_name")
                }

                // shopper.value is null until the LiveData has been observed and emitted, in which
                // case these three entries are left out. For example, with both names set and only
                // an email present, the event carries "first_last_name email_id".
                if (!shopper.value?.email.isNullOrEmpty()) {
                    completedProfileEntries.add("email_id")
                }
                if (!shopper.value?.username.isNullOrEmpty()) {
                    completedProfileEntries.add("username")
                }
                if (!shopper.value?.customerNumber.isNullOrEmpty()) {
                    completedProfileEntries.add("customer_number")
                }
                metricsWriter.writeEvent(
                    Event.ACCOUNT_PROFILE_IMPRESSION,
                    mapOf("completed_profile_data" to completedProfileEntries.joinToString(" "))
                )
            }
        }
    }

    private fun accountMetricsButtonClick(accountLink: String) {
        metricsWriter.writeEvent(Event.ACCOUNT_BUTTON_CLICK, mapOf("account_link" to accountLink))
    }

    fun unableToLaunchBrowser() {
        logger.log(DefaultLogMessage(LogLevel.ERROR, "Activity not found when trying to rate app"))
    }

    private fun setupExternalBrowserSession(instruction: BrowserSessionCoordinator.BrowserAuthInstruction) {
        // Waits in a coroutine until the coordinator answers; a null result fires no browser
        // event.
        viewModelScope.launch {
            browserSessionCoordinator.process(instruction)?.let {
                _launchExternalBrowserEvent.value = it
            }
        }
    }

    data class LaunchUrl(
        val url: String,
        val userAgent: String,
        val metricsWriter: MetricsWriter
    )
}
