/*
 * Backs a domains screen by loading the customer's purchased domains and searching for available
 * ones through the repository on the IO dispatcher, exposing the results as LiveData. Setting
 * searchText calls doSearch, which expands the search panel and calls fetchDomainSearchResults.
 * searchedDomains combines each search model with the flow of in-cart domain names. Several fields
 * register observeForever in their initializers to write metrics events, so those events fire on
 * each value change regardless of any screen observer.
 */
package com.landeto.polaris.ui.screens.domains

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.livedata.LiveEvent
import com.landeto.polaris.components.api.domains.DomainsRepository
import com.landeto.polaris.components.featureFlags.FeatureFlags
import com.landeto.polaris.components.gdkit.cart.Cart
import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.domain.metrics.models.Event
import com.landeto.polaris.helpers.CoroutineDispatcherProvider
import com.landeto.polaris.models.PurchasedDomainsModel
import com.landeto.polaris.models.SearchDomainsModel
import com.landeto.polaris.models.SearchedDomainModel
import com.landeto.polaris.ui.reusable.LoadingLiveData
import com.landeto.polaris.ui.reusable.combineLatest

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The DomainsViewModel is responsible for retrieving Domains information to display to the customer.
 * It also handles searching for available domains to purchase.
 */
class DomainsViewModel(
    private val domainsRepository: DomainsRepository,
    private val domainsInCartSource: Flow<Set<String>>,
    private val metricsWriter: MetricsWriter,
    private val cart: Cart,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val featureFlags: FeatureFlags
) : ViewModel() {

    val purchasedDomains = MutableLiveData<PurchasedDomainsModel?>()

    val domainSearchResults = MutableLiveData<SearchDomainsModel>().apply {
        observeForever {
            // This runs on every value set, including the empty models set at the start of each
            // search and by clearSearchResults, so a single search can log this impression more
            // than once.
            metricsWriter.writeEvent(Event.DOMAIN_SEARCH_SCREEN_RESULTS_IMPRESSION,
                mapOf(searchTypeParam, "search_string" to (searchText.value ?: "")))
        }
    }

    private val _cartItemsCount = MutableLiveData<Int>()
    /**
     * Repeated calls to fetchCartItemsCount that return the same count do not notify observers
     * again.
     */
    val cartItemsCount = _cartItemsCount.distinctUntilChanged()
    val isFetchingPurchasedDomains = LoadingLiveData()
    val isFetchingDomainSearchResults = LoadingLiveData()
    val showPurchasedDomainsEmpty = isFetchingPurchasedDomains.combineLatest(
        purchasedDomains
    ).map {
        // While loading is true or unknown, the empty state stays hidden. Once loading is false, a
        // null model or an empty domains list shows it. For example, (false, model with 0 domains)
        // gives true.
        if (it?.first ?: true) return@map false
        return@map it?.second?.domains?.isEmpty() ?: true
    }
    val isError = MutableLiveData(false)

    /**
     * The list is recomputed whenever either a new search model arrives or the set of in-cart
     * domains changes. Equal consecutive lists are dropped.
     */
    val searchedDomains: LiveData<List<SearchedDomainModel>> =
        domainSearchResults
            .asFlow()
            .combine(domainsInCartSource) { model: SearchDomainsModel, inCartSet: Set<String> ->
                model.getDomains(inCartSet)
            }.distinctUntilChanged()
            .asLiveData()
    val domainsInCart = domainsInCartSource.asLiveData()

    val searchText = MutableLiveData<String>().apply {
        observeForever(::doSearch)
    }

    val hideKeyboard = MutableLiveData(false)

    val searchPanelExpanded = MutableLiveData(false).apply {
        // MutableLiveData(false) already holds a value, so observeForever calls the observer at
        // once with false. This flag skips that first call so it does not log a back-button click.
        var initialValueDelivered = false
        observeForever { expanded ->
            if (!initialValueDelivered) {
                initialValueDelivered = true
                return@observeForever
            }
            if (expanded) {
                metricsWriter.writeEvent(Event.DOMAIN_SEARCH_SCREEN_SEARCH_BOX_CLICK, mapOf(searchTypeParam))
            } else {
                metricsWriter.writeEvent(Event.DOMAIN_SEARCH_SCREEN_BACK_BUTTON_CLICK,
                    mapOf(searchTypeParam, "cart_count" to cartItemsCount.value.toString()))
            }
        }
    }

    private val _showAccountFragment = LiveEvent<Boolean>()
    val showAccountFragment: LiveData<Boolean> = _showAccountFragment

    val continueToCartButtonEnabled = cartItemsCount.combineLatest(searchPanelExpanded).map {
        // The button is enabled only with a positive cart count and an expanded panel. For
        // example, a count of 2 with the panel collapsed gives false.
        return@map it != null && it.first > 0 && it.second
    }

    private val _showCheckout = LiveEvent<Boolean>()
    val showCheckout: LiveData<Boolean>
        get() = _showCheckout

    fun fetchPurchasedDomains() {
        viewModelScope.launch {
            isFetchingPurchasedDomains.loadingAsync {
                val purchasedDomainsResult = withContext(coroutineDispatcherProvider.IO) {
                    domainsRepository.fetchPurchasedDomains()
                }
                if (purchasedDomainsResult is GDResult.Success) {
                    purchasedDomains.value = purchasedDomainsResult.value
                    isError.value = false
                } else if (purchasedDomainsResult is GDResult.Failure) {
                    // On failure the model is replaced with an empty one rather than left as it
                    // was, so stale domains are not shown next to the error.
                    purchasedDomains.value = PurchasedDomainsModel()
                    isError.value = true
                }
            }
        }
    }

    /**
     * Marks the error, empties the results, and logs two separate alert impressions for the same
     * failure.
     */
    private fun handleDomainSearchError() {
        isError.value = true
        clearSearchResults()
        metricsWriter.writeEvent(Event.ALERT_IMPRESSION, mapOf("error_type" to "domain_search_fail_screen_impression"))
        metricsWriter.writeEvent(Event.ALERT_IMPRESSION, mapOf("error_type" to "domain_search_fail"))
    }

    private var domainSearchJob: Job? = null

    fun fetchDomainSearchResults(searchText: String) {
        // Cancelling the previous search keeps a slower earlier response from overwriting results
        // for newer text.
        domainSearchJob?.cancel()
        domainSearchJob = viewModelScope.launch {
            // Results are reset before loading starts, so old results are not shown during the new
            // fetch.
            domainSearchResults.value = SearchDomainsModel()
            isFetchingDomainSearchResults.loadingAsync {
                val exactMatchSearchResult = withContext(coroutineDispatcherProvider.IO) {
                    domainsRepository.fetchExactMatchDomainSearchResults(searchText)
                }
                if (exactMatchSearchResult is GDResult.Success) {
                    // Recommended results are requested only after the exact-match call succeeds.
                    // Either failure ends in handleDomainSearchError, and results are published
                    // only when both calls succeed.
                    val recommendedDomainSearchResult = withContext(coroutineDispatcherProvider.IO) {
                        domainsRepository.fetchRecommendedDomainSearchResults(searchText)
                    }
                    if (recommendedDomainSearchResult is GDResult.Success) {
                        domainSearchResults.value = SearchDomainsModel(
                            exactMatchSearchResult.value,
                            recommendedDomainSearchResult.value
                        )
                        isError.value = false
                    } else if (recommendedDomainSearchResult is GDResult.Failure) {
                        handleDomainSearchError()
                    }
                } else if (exactMatchSearchResult is GDResult.Failure) {
                    handleDomainSearchError()
                }
            }
        }
    }

    fun clearSearchResults() {
        domainSearchResults.value = SearchDomainsModel()
    }

    fun closeSearch() {
        searchPanelExpanded.value = false
    }

    fun fetchCartItemsCount() {
        // This runs synchronously on the caller's thread and sets the value directly.
        _cartItemsCount.value = domainsRepository.fetchCartItemsCount()
    }

    /**
     * domainName must be non-null. A null value throws NullPointerException before the repository
     * is called.
     */
    fun addDomainToCart(productId: Long?, domainName: String?) =
        domainsRepository.addDomainToCart(productId, domainName!!)

    fun removeDomainFromCart(domainName: String?) =
        domainsRepository.removeDomainFromCart(domainName)

    fun doSearch(searchText: String) {
        metricsWriter.writeEvent(Event.DOMAIN_SEARCH_SCREEN_SEARCH_BUTTON_CLICK,
            mapOf(searchTypeParam, "search_string" to searchText))
        // Whitespace-only text such as "  " clears results without fetching, though the
        // search-click metric above is still written.
        if (searchText.trim().isEmpty()) {
            clearSearchResults()
        } else {
            // Expanding the panel also fires the panel observer, which logs a search-box click.
            searchPanelExpanded.value = true
            hideKeyboard.value = true
            metricsWriter.writeEvent(Event.LOADING_SCREEN_IMPRESSION,
                mapOf("screen_type" to "Domain_search"))
            fetchDomainSearchResults(searchText)
        }
    }

    /**
     * A fixed pair attached to most of this screen's metric events.
     */
    val searchTypeParam: Pair<String, String>
        get() {
            return Pair("search_type", "domains_tab")
        }

    // return true if back press was handled
    fun backPressed(): Boolean {
        // A null panel value counts as collapsed, so the back press is left for the caller to
        // handle.
        return when (searchPanelExpanded.value == true) {
            true -> {
                closeSearch()
                true
            }
            false -> false
        }
    }

    /**
     * The cart count sent with this event comes from the cart rather than from cartItemsCount.
     */
    fun continueToCartClicked(eventSource: String) {
        metricsWriter.writeEvent(Event.DOMAIN_SEARCH_CART_BUTTON_CLICK, mapOf(
            searchTypeParam,
            "cart_click_type" to eventSource,
            "cart_count" to cart.getItemsCount().toString())
        )
        _showCheckout.value = true
    }

    fun domainSelected() {
        metricsWriter.writeEvent(Event.DOMAINS_LIST_BUTTON_CLICK)
    }
    fun accountButtonClicked() {
        // Emitted as a one-off event rather than a persistent state.
        _showAccountFragment.value = true
    }
}
