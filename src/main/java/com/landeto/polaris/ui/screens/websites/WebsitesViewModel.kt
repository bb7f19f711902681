/*
 * Backs a websites screen by keeping one immutable view state in a MutableStateFlow, exposed as
 * LiveData. Repository fetches run on a background dispatcher and fill that state, and one-off
 * navigation goes out through launchUrl. start() must run before the rest works, because it wires
 * the collectors that refetch details when the selected website changes, rebuild suggestions once
 * the details are complete, write queued metrics events enriched with stats, and copy the
 * selection into state. Click handlers read the current state and the SelectedWebsiteStore to
 * build WebLaunch targets. Each fetch keeps its Job, so a repeat call cancels the earlier one
 * first.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.landeto.polaris.ui.screens.websites

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.livedata.LiveEvent
import com.landeto.gdkitx.runCatchingResult
import com.landeto.polaris.R
import com.landeto.polaris.components.api.store.FetchStoreConfigUseCase
import com.landeto.polaris.components.api.suggestion.DefaultSuggestionValidationProvider
import com.landeto.polaris.components.api.websites.SelectedWebsiteStore
import com.landeto.polaris.components.api.websites.WebsitesRepository
import com.landeto.polaris.components.clock.Clock
import com.landeto.polaris.components.featureFlags.models.forMarketLocale
import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.domain.metrics.models.Event
import com.landeto.polaris.domain.suggestions.SuggestionsRepository
import com.landeto.polaris.helpers.CurrencyHelper
import com.landeto.polaris.helpers.MarketHelper
import com.landeto.polaris.helpers.hydration.WebsitePropertyHydrator
import com.landeto.polaris.models.AppConfigModel
import com.landeto.polaris.models.Website
import com.landeto.polaris.models.WebsiteModel
import com.landeto.polaris.models.WebsiteStatsModel
import com.landeto.polaris.models.WebsiteSummaryModel
import com.landeto.polaris.models.WidgetsInfoModel
import com.landeto.polaris.providers.UrlProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Dependencies are passed in through the constructor. The four Job parameters default to null and
 * are overwritten by each fetch, so a Job passed in here is the one the first matching fetch
 * cancels if it is still active.
 */
class WebsitesViewModel(
    private val websitesRepository: WebsitesRepository,
    private val suggestionsRepository: SuggestionsRepository,
    private val suggestionValidationProvider: DefaultSuggestionValidationProvider,
    private val metricsWriter: MetricsWriter,
    private val marketHelper: MarketHelper,
    private val urlProvider: UrlProvider,
    private val appConfigModel: AppConfigModel,
    private val fetchStoreConfigUseCase: FetchStoreConfigUseCase,
    private val selectedWebsiteStore: SelectedWebsiteStore,
    private val clock: Clock,
    private val currencyHelper: CurrencyHelper,
    private val backgroundDispatcher: CoroutineDispatcher = Dispatchers.IO,
    var fetchWebsitesJob: Job? = null,
    var fetchStatsJob: Job? = null,
    var fetchSummaryJob: Job? = null,
    var fetchWidgetsJob: Job? = null
) : ViewModel() {

    /**
     * Every change is made through copy, so the StateFlow gets a new value. A StateFlow skips a
     * value equal to its current one, so a copy with unchanged fields reaches no collector.
     */
    data class WebsitesViewState(
        val websites: List<WebsiteModel>? = null,
        val stats: WebsiteStatsModel? = null,
        val summary: WebsiteSummaryModel? = null,
        val widgetsInfo: List<WidgetsInfoModel>? = null,
        val selectedWebsite: WebsiteModel? = null,
        val suggestions: List<Suggestion>? = null,
        val timeframe: Timeframe = Timeframe.Month,
        val forceRefresh: Boolean = false,
        val fetchWebsitesError: Boolean = false
    ) {
        /**
         * This is computed once, when the state is built, which is enough because the state never
         * changes. A null list and an empty list both give false.
         */
        val hasWebsites: Boolean = websites?.isNotEmpty() ?: false
        val isSuggestionsVisible: Boolean = suggestions?.isNotEmpty() ?: false

        /**
         * All three parts must have arrived before a combined Website is built. A null result
         * means "not ready yet" to the suggestion collector in start().
         */
        fun getCompleteWebsiteModel(): Website? {
            return if (selectedWebsite != null && summary != null && widgetsInfo != null) {
                Website(selectedWebsite, summary, widgetsInfo)
            } else null
        }

        /**
         * For example, with the drawer closed, a summary that asks for the button, and a selected
         * site that is set up and not expired, this returns true. A null summary or a null
         * selection always gives false.
         */
        fun getAddButtonVisibility(isDrawerOpen: Boolean, clock: Clock): Boolean {
            val shouldShowAddButton = summary?.shouldShowAddButton() ?: false
            val canLaunchSites = selectedWebsite?.let { !it.isExpired(clock) && it.isSetup() } ?: false
            return !isDrawerOpen && shouldShowAddButton && canLaunchSites
        }
    }
    /**
     * This is the only writable copy of the state. asLiveData collects it while the LiveData has
     * active observers.
     */
    private val _viewState = MutableStateFlow(WebsitesViewState())
    val viewState: LiveData<WebsitesViewState> = _viewState.asLiveData()

    /**
     * suggestionCta and manageClicked set this to the page the screen should open.
     */
    val launchUrl = LiveEvent<WebLaunch>()

    /**
     * This queues up to 100 events for the metrics collector in start().
     */
    private val websiteEvents = BroadcastChannel<WebsiteEvent>(100)

    /**
     * The ids run from 0 to 2. The state starts on Month, and only setSelectedTimeframe changes
     * it.
     */
    sealed class Timeframe(val id: Int) {
        object Week : Timeframe(0)
        object Month : Timeframe(1)
        object Year : Timeframe(2)
    }

    /**
     * Each call launches four more collectors in viewModelScope. All of them are cancelled when
     * the ViewModel is cleared.
     */
    fun start() {
        viewModelScope.launch {
            // A null selection is ignored, so the details of the previous site stay in state.
            selectedWebsiteStore.getSelectedWebsiteFlow().collect { website ->
                website?.let {
                    fetchWidgetsStatsAndSummary(it)
                }
            }
        }

        // This collector runs on every emission, including the ones its own update causes. When
        // the combined website is available, it rebuilds the suggestions. Flipping forceRefresh in
        // dismissSuggestion creates a new emission, which runs this again.
        viewModelScope.launch {
            _viewState.collect { state ->
                state.getCompleteWebsiteModel()?.let { website ->
                    _viewState.update { it.copy(suggestions = createSuggestionsForWebsite(website)) }
                }
            }
        }

        // Each event waits until the state holds stats, so an event is written only after the
        // state holds stats. Each event is paired with the latest state at that moment.
        viewModelScope.launch {
            // map suspends on first() for each event, so events are handled one at a time, in the
            // order they were sent.
            flow { emitAll(websiteEvents.openSubscription()) }.map { websiteEvent ->
                Pair(websiteEvent, _viewState.filterNotNull().filter { it.stats != null }.first())
            }.collect { (websiteEvent, viewState) ->
                val properties = mutableMapOf<String, String>()
                // homepageId is added only when the selected website has one.
                viewState.selectedWebsite?.homepageId?.let {
                    properties["homepageId"] = viewState.selectedWebsite.homepageId ?: ""
                }
                viewState.stats?.let { stats ->
                    properties.putAll(stats.asProperties())
                }

                // Event properties go in last, so they replace a stats or homepageId entry with
                // the same key. For example, an event carrying "homepageId" wins over the selected
                // website's value.
                properties.putAll(websiteEvent.properties)

                metricsWriter.writeEvent(websiteEvent.event, properties)
            }
        }

        viewModelScope.launch {
            selectedWebsiteStore.getSelectedWebsiteFlow().collect { selectedWebsite ->
                _viewState.update { it.copy(selectedWebsite = selectedWebsite) }
            }
        }
    }

    /**
     * A response is kept only when both its message and its button title resolve for the market
     * locale. Its action, background and icon URLs are filled in with properties of the website.
     */
    private fun createSuggestionsForWebsite(websiteModel: Website): List<Suggestion> {
        return try {
            val validations = suggestionValidationProvider.validations(websiteModel)
            suggestionsRepository.retrieveSuggestions(validations).mapNotNull { response ->
                response.message.forMarketLocale(
                    marketHelper
                )?.let { localizedMessage ->
                    response.buttonTitle.forMarketLocale(
                        marketHelper
                    )?.let { localizedButtonTitle ->
                        Suggestion(
                            localizedMessage,
                            localizedButtonTitle,
                            WebsitePropertyHydrator.hydrate(response.actionUri, websiteModel),
                            WebsitePropertyHydrator.hydrate(response.backgroundUrl, websiteModel),
                            WebsitePropertyHydrator.hydrate(response.iconUrl, websiteModel),
                            response
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception gives an empty list, which makes isSuggestionsVisible false.
            emptyList()
        }
    }

    /**
     * This does nothing without a selected website that has a websiteId. That websiteId is what
     * the repository gets, under the name url.
     */
    fun dismissSuggestion(suggestion: Suggestion) {
        selectedWebsiteStore.getSelectedWebsite()?.websiteId?.let { url ->
            trackWithWebsiteStats(
                Event.WEBSITES_SUGGESTION_DISMISS_CLICK,
                mapOf("id" to suggestion.origin.id)
            )
            suggestionsRepository.markSuggestionAsDismissed(
                suggestion.origin,
                url
            )
            // Flipping the flag guarantees a state that differs from the current one, so the
            // suggestion collector runs again and can pick up the dismissal.
            _viewState.value =
                _viewState.value.copy(forceRefresh = !_viewState.value.forceRefresh)
        }
    }

    fun suggestionCta(suggestion: Suggestion) {
        // A missing summary is replaced by a default-constructed one, so the lookups below need no
        // null check on the summary.
        val summary = _viewState.value.summary ?: WebsiteSummaryModel()
        // The click is queued for metrics before any check, so it counts even when nothing is
        // launched.
        trackWithWebsiteStats(
            Event.WEBSITES_SUGGESTION_CTA_CLICK,
            mapOf("id" to suggestion.origin.id)
        )

        // A match anywhere in the action URL opens it in SubNav, using the first summary result's
        // websiteId. Without that id, the method returns and launches nothing.
        if (suggestion.actionUrl.contains(ADD_PRODUCT_ACTION_URL)) {
            val websiteId = summary.results.getOrNull(0)?.websiteId ?: return
            val homepageId = selectedWebsiteStore.getSelectedWebsite()?.homepageId ?: ""
            launchUrl.value = createWebLaunch(
                websiteId = websiteId,
                homePageId = homepageId,
                url = suggestion.actionUrl
            )
        } else {
            // Any other action URL opens as a plain Url with the app's user agent and no title.
            launchUrl.value = suggestion.actionUrl.let { url ->
                WebLaunch.Url(
                    url = url,
                    userAgent = appConfigModel.userAgent
                )
            }
        }
    }

    fun manageClicked(
        manageType: ManageType,
        setup: Boolean = false,
        sendMetrics: Boolean = true
    ) {
        // The click type is setup_link or manage_link, depending on setup. The label is the
        // eventId, for example "blog" for Blog. Metrics are written before any check, so they
        // record clicks that end up launching nothing.
        if (sendMetrics) {
            metricsWriter.writeEvent(
                Event.SITEMANAGER_BUTTON_CLICK,
                mapOf(
                    SITEMANAGER_CLICK_TYPE to if (setup) {
                        CLICKTYPE_SETUP
                    } else CLICKTYPE_MANAGE,
                    SITEMANAGER_CLICK_LABEL to "${manageType.eventId}"
                )
            )
        }

        val summary = _viewState.value.summary ?: WebsiteSummaryModel()
        val galleryWidgetInfo =
            _viewState.value.widgetsInfo?.let { WidgetsInfoModel.getGalleryWidget(it) }

        // The first summary result must carry both a websiteId and an accountId. Otherwise the
        // method returns without setting launchUrl.
        if (summary.results.isEmpty()) return

        val websiteId = summary.results[0].websiteId ?: return
        val accountId = summary.results[0].accountId ?: return
        // With no selection, or a selection without a homepageId, an empty string is passed on.
        val homepageId = selectedWebsiteStore.getSelectedWebsite()?.homepageId ?: ""

        // Photos, Review, Social and Gallery open a plain Url. Store, Appointments, Blog and
        // Connections open a SubNav with a title resource.
        val webLaunch: WebLaunch? = when (manageType) {
            ManageType.Photos -> {
                // Photos needs a gallery widget that has both a widgetId and a pageId. Otherwise
                // the whole method returns.
                if (galleryWidgetInfo?.widgetId == null || galleryWidgetInfo.pageId == null) return
                WebLaunch.Url(
                    url = urlProvider.PHOTO_ADD_URL(
                        websiteId,
                        galleryWidgetInfo.widgetId,
                        galleryWidgetInfo.pageId
                    ),
                    userAgent = appConfigModel.userAgent
                )
            }
            ManageType.Review -> {
                WebLaunch.Url(
                    url = urlProvider.REVIEWS_SETUP_URL(accountId),
                    userAgent = appConfigModel.userAgent
                )
            }
            ManageType.Store -> {
                createWebLaunch(
                    websiteId = websiteId,
                    homePageId = homepageId,
                    url = urlProvider.STORE_MANAGE_URL(websiteId),
                    titleRes = R.string.store
                )
            }
            ManageType.Appointments -> {
                // setup picks the setup URL, which is built from accountId, over the manage URL,
                // which is built from websiteId. Blog below follows the same rule.
                val url: String = if (setup) {
                    urlProvider.APPOINTMENTS_SETUP_URL(accountId)
                } else urlProvider.APPOINTMENTS_MANAGE_URL(websiteId)
                createWebLaunch(
                    websiteId = websiteId,
                    homePageId = homepageId,
                    url = url,
                    titleRes = R.string.appointments
                )
            }
            ManageType.Blog -> {
                val url: String = if (setup) {
                    urlProvider.BLOG_SETUP_URL(accountId)
                } else urlProvider.BLOG_MANAGE_URL(websiteId)
                createWebLaunch(
                    websiteId = websiteId,
                    homePageId = homepageId,
                    url = url,
                    titleRes = R.string.blog
                )
            }
            ManageType.Social -> {
                WebLaunch.Url(
                    url = urlProvider.SOCIAL_SETUP_URL(accountId),
                    userAgent = appConfigModel.userAgent
                )
            }
            ManageType.Gallery -> {
                WebLaunch.Url(
                    url = urlProvider.GALLERY_SETUP_URL(accountId),
                    userAgent = appConfigModel.userAgent
                )
            }
            ManageType.Connections -> {
                createWebLaunch(
                    websiteId = websiteId,
                    homePageId = homepageId,
                    url = urlProvider.CONNECTIONS_URL(websiteId),
                    titleRes = R.string.connections
                )
            }
        }

        webLaunch?.let { launchUrl.value = it }
    }

    /**
     * The state picks up the new selection only through the store's flow collected in start(), not
     * here.
     */
    fun setSelectedWebsite(website: WebsiteModel?) {
        selectedWebsiteStore.setSelectedWebsite(website, viewModelScope)
    }

    /**
     * This changes only the stored timeframe and starts no fetch.
     */
    fun setSelectedTimeframe(timeframe: Timeframe) {
        _viewState.value = _viewState.value.copy(timeframe = timeframe)
    }

    fun fetchStoreConfig() {
        fetchStoreConfigUseCase.fetchStoreConfig()
    }

    /**
     * The search runs over the last fetched list. It gives null when no list has loaded or no id
     * matches.
     */
    fun getWebsiteById(websiteId: String): WebsiteModel? {
        return _viewState.value.websites?.find { it.websiteId == websiteId }
    }

    /**
     * Both fetch paths cancel their earlier jobs, so calling this again restarts the fetches
     * rather than adding more.
     */
    fun refreshAllData() {
        fetchWebsites()
        selectedWebsiteStore.getSelectedWebsite()?.let {
            fetchWidgetsStatsAndSummary(it)
        }
    }

    /**
     * The error flag is cleared right before the new fetch is launched, not when it completes.
     */
    fun retryFetchWebsites() {
        _viewState.update { it.copy(fetchWebsitesError = false) }
        fetchWebsites()
    }

    /**
     * The earlier list fetch is cancelled before the new one starts. MutableStateFlow.update
     * applies its change atomically, so writes from the background dispatcher and the main thread
     * can't overwrite each other's fields.
     */
    fun fetchWebsites() {
        fetchWebsitesJob.cancelIfActive()
        fetchWebsitesJob = viewModelScope.launch(backgroundDispatcher) {
            when (val result: GDResult<List<WebsiteModel>> =
                websitesRepository.fetchWebsiteList()) {
                is GDResult.Success -> {
                    // Groups by the lowercase first letter of the business name, keeping the order in which
                    // each letter first appears, and sorts within each group
                    val sortedWebsites: List<WebsiteModel> = result.value.groupBy {
                        // For example, [beta, Apple, alpha, Bravo] becomes the groups b → [beta,
                        // Bravo] and a → [alpha, Apple], so the result is [beta, Bravo, alpha,
                        // Apple]. Null or empty names share one group. A stable sort keeps names
                        // that are equal when case is ignored in their input order.
                        it.businessName?.firstOrNull()?.lowercaseChar()
                    }.flatMap { (_, businessNamesInLetterGroup) ->
                        businessNamesInLetterGroup.sortedWith(Comparator { first, second ->
                            (first.businessName ?: "").compareTo(second.businessName ?: "", ignoreCase = true)
                        })
                    }

                    // A success also clears any earlier error.
                    _viewState.update { it.copy(websites = sortedWebsites, fetchWebsitesError = false) }

                    // The first website is auto-selected only when nothing is selected yet.
                    if (selectedWebsiteStore.getSelectedWebsite() == null && sortedWebsites.isNotEmpty()) {
                        selectedWebsiteStore.setSelectedWebsite(sortedWebsites[0])
                    }
                }
                is GDResult.Failure -> {
                    // A cancelled fetch leaves the state as it was, so replacing a fetch neither
                    // clears the list nor shows an error.
                    if (!result.isCancellation()) {
                        _viewState.update { it.copy(websites = null, fetchWebsitesError = true) }
                    }
                }
            }
        }
    }

    fun fetchWidgetsStatsAndSummary(website: WebsiteModel) {
        // Without both ids, nothing is fetched and the previous details stay in state.
        if (website.accountId == null || website.websiteId == null) return

        // Cancelling the previous jobs keeps results for an earlier website from landing after the
        // new selection. A failed summary call clears the summary; the other fetches handle only
        // Success, so a failed call leaves the earlier value in place.
        fetchWidgetsJob.cancelIfActive()
        fetchSummaryJob.cancelIfActive()
        fetchStatsJob.cancelIfActive()

        // The three fetches run independently and may finish in any order. Each update writes only
        // its own field.
        fetchWidgetsJob = viewModelScope.launch(backgroundDispatcher) {
            when (val result: GDResult<List<WidgetsInfoModel>> =
                websitesRepository.fetchWebsiteWidgetsInfo(website.websiteId)) {
                is GDResult.Success -> _viewState.update { it.copy(widgetsInfo = result.value) }
                is GDResult.Failure -> Unit
            }
        }

        // Unlike the widgets and stats fetches, a real failure here sets summary to null. That
        // makes getCompleteWebsiteModel return null and hides the add button.
        fetchSummaryJob = viewModelScope.launch(backgroundDispatcher) {
            when (val result: GDResult<WebsiteSummaryModel> =
                websitesRepository.fetchWebsiteSummary(website.accountId)) {
                is GDResult.Success -> _viewState.update { it.copy(summary = result.value) }
                is GDResult.Failure -> if (!result.isCancellation()) {
                    _viewState.update { it.copy(summary = null) }
                }
            }
        }

        // Stats being non-null is what releases queued events in the metrics collector.
        fetchStatsJob = viewModelScope.launch(backgroundDispatcher) {
            when (val result: GDResult<WebsiteStatsModel> =
                websitesRepository.fetchWebsiteStats(website.accountId)) {
                is GDResult.Success -> _viewState.update { it.copy(stats = result.value) }
                is GDResult.Failure -> Unit
            }
        }
    }

    /**
     * The value's text is parsed as a Double. For example, "12.6" gives "13", the same value with
     * isRevenue goes to the currency formatter, "n/a" comes back unchanged, and null gives "-".
     */
    fun formatValue(value: Any?, currencyCode: String, isRevenue: Boolean = false) : String {
        return value?.let { data ->
            try {
                (data.toString().toDouble()).let { doubleValue ->
                    if (isRevenue) {
                        // This return leaves formatValue directly and skips the rounding below.
                        return currencyHelper.formatCurrencyDouble(
                            doubleValue,
                            currencyCode
                        )
                    }
                    doubleValue.roundToInt().toString()
                }
            } catch (e: NumberFormatException) {
                data.toString()
            }
        } ?: "-"
    }

    /**
     * The event is written at once, without waiting for stats or adding website properties, unlike
     * trackWithWebsiteStats.
     */
    fun track(event: Event, properties: Map<String, String>? = null) {
        metricsWriter.writeEvent(
            event, properties
        )
    }

    /**
     * Queues a website event to be tracked together with the selected website's stats
     * @param event the event definition
     * @param properties optional properties map
     */
    fun trackWithWebsiteStats(
        event: Event,
        properties: Map<String, String> = emptyMap()
    ) {
        // trySendBlocking blocks the calling thread while the 100-slot buffer is full. A
        // BroadcastChannel drops elements sent while it has no subscriber, so events sent before
        // start() is collecting are not tracked.
        websiteEvents.trySendBlocking(WebsiteEvent(event, properties))
    }

    /**
     * The result is always a SubNav. The user agent defaults to the app's configured one.
     */
    fun createWebLaunch(
        websiteId: String,
        homePageId: String?,
        url: String,
        userAgent: String = appConfigModel.userAgent,
        @StringRes titleRes: Int? = null
    ) : WebLaunch {
        return WebLaunch.SubNav(websiteId = websiteId, homePageId = homePageId, url = url, userAgent = userAgent, titleRes = titleRes)
    }

    /**
     * A null or finished Job is left alone.
     */
    private fun Job?.cancelIfActive() {
        if (this != null && this.isActive) {
            this.cancel()
        }
    }

    /**
     * This returns true only when the predicate runs and yields true. A Failure from
     * runCatchingResult counts as not a cancellation, so the caller handles it as a real error.
     */
    private fun GDResult.Failure.isCancellation(): Boolean {
        val result = runCatchingResult { CancellationFailurePredicate(this@isCancellation) }
        return when (result) {
            is GDResult.Success -> result.value
            is GDResult.Failure -> false
        }
    }

    /**
     * Url carries only the address to open, while SubNav also carries the website and homepage
     * ids.
     */
    sealed class WebLaunch {
        data class Url(
            val url : String,
            val userAgent: String,
            @StringRes val titleRes: Int? = null
        ) : WebLaunch()
        data class SubNav(
            val websiteId : String,
            val homePageId: String?,
            val url : String,
            val userAgent: String,
            @StringRes val titleRes: Int? = null
        ) : WebLaunch()
    }

    /**
     * eventId becomes the metrics label and does not always match the constant's name: Photos
     * sends "photo" and Connections sends "connection".
     */
    enum class ManageType(val eventId: String) {
        Photos("photo"),
        Appointments("appointments"),
        Store("store"),
        Blog("blog"),
        Social("social"),
        Review("review"),
        Gallery("gallery"),
        Connections("connection")
    }

    /**
     * These extra properties are merged after stats, so they take precedence.
     */
    private data class WebsiteEvent(
        val event: Event,
        val properties: Map<String, String> = emptyMap()
    )

    companion object {
        const val SITEMANAGER_CLICK_TYPE = "sitemanager_click_type"
        const val SITEMANAGER_CLICK_LABEL = "label"
        private const val CLICKTYPE_SETUP = "setup_link"
        private const val CLICKTYPE_MANAGE = "manage_link"
        const val CLICKTYPE_VIEW = "view_site_link"
        /**
         * suggestionCta matches this anywhere inside a suggestion's action URL, not only as a
         * prefix.
         */
        private const val ADD_PRODUCT_ACTION_URL = "admin/products/new"
    }
}
