/*
 * Drives an orders list screen: the UI sends events through sendEvent, and each event becomes a
 * metrics write, a repository fetch or a change to viewState, which the screen observes. Search
 * text goes into a debounced flow that is collected in init, so typing reaches the repository only
 * after a pause, while filter changes, refreshes and scrolling call the fetch helpers directly.
 * Each fetch cancels the job in currentOrdersFetchJob before launching its own. The last
 * successful OrdersResponse decides which page fetchNextPage requests, and later pages are
 * appended to the orders already shown.
 */
package com.landeto.polaris.ui.screens.orderslist

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.landeto.gdkitx.GDResult
import com.landeto.polaris.R
import com.landeto.polaris.components.api.orders.OrdersFilter
import com.landeto.polaris.components.api.orders.OrdersRepository
import com.landeto.polaris.components.api.websites.SelectedWebsiteStore
import com.landeto.polaris.components.api.websites.models.OrdersResponse
import com.landeto.polaris.components.api.websites.models.toOrdersList
import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.domain.metrics.models.Event
import com.landeto.polaris.models.Order
import com.landeto.polaris.providers.UrlProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

/**
 * viewState and debounceTime are constructor parameters with defaults, so a caller can supply its
 * own state flow or delay in milliseconds.
 */
class OrdersListViewModel constructor(
    private val selectedWebsiteStore: SelectedWebsiteStore,
    private val ordersRepository: OrdersRepository,
    private val urlProvider: UrlProvider,
    private val metricsWriter: MetricsWriter,
    private val debounceTime: Long = 250,
    val viewState: MutableStateFlow<OrdersListViewState> = MutableStateFlow(
        OrdersListViewState()
    ),
) : ViewModel() {
    companion object {
        /**
         * The fixed, ordered list of filters exposed to callers; All is the one that turns the
         * filter icon off.
         */
        val ORDERS_LIST_AVAILABLE_FILTERS: List<OrdersFilter> = listOf(
            OrdersFilter.All,
            OrdersFilter.Unfulfilled,
            OrdersFilter.Unpaid,
            OrdersFilter.Closed
        )
    }

    /**
     * The running fetch, if any; fetchOrders, fetchNextPage and fetchSearchResults cancel it
     * before launching their own.
     */
    private var currentOrdersFetchJob: Job? = null
    /**
     * Set when a filter is picked, so that the empty search text the UI sends next is skipped once
     * instead of starting a fetch.
     */
    private var textChangeFromSelectingFilter = false
    /**
     * The last successful response; its currentPage and pages fields tell fetchNextPage whether
     * another page exists and which number to request.
     */
    private var ordersResponse = OrdersResponse()
    /**
     * Orders loaded so far across pages; a new page is appended to this list and the result
     * replaces it.
     */
    private var ordersList: List<Order> = emptyList()

    private fun getCurrentFilter() = viewState.value.currentFilter

    /**
     * Null until the first Search event; handleSearch ignores null, so the initial value starts no
     * fetch.
     */
    private val searchText = MutableStateFlow<String?>(null)

    /**
     * Collection runs in viewModelScope, so it stops when the ViewModel is cleared.
     */
    init {
        viewModelScope.launch {
            // Only text that stays unchanged for debounceTime is handled; for example, "a" then
            // "ab" within 250 ms yields one search for "ab". StateFlow also drops a value equal to
            // the current one.
            searchText.debounce(debounceTime).collect {
                handleSearch(it)
            }
        }
    }

    /**
     * The single entry point for UI events; the when covers every event type listed.
     */
    fun sendEvent(event: OrdersListEvent) {
        when (event) {
            is OrdersListEvent.OrdersScreenShown -> onOrdersScreenShown()
            is OrdersListEvent.OrderClicked -> onOrderClicked(event.orderId)
            is OrdersListEvent.RefreshOrders -> refreshOrders()
            is OrdersListEvent.FilterSelected -> onFilterSelected(event.filter)
            is OrdersListEvent.FilterButtonClicked -> onFilterButtonClicked()
            is OrdersListEvent.Search -> updateSearchString(event.text)
            is OrdersListEvent.SearchBarClicked -> onSearchBarClicked()
            is OrdersListEvent.SearchClearClicked -> onSearchClearClicked()
            is OrdersListEvent.ScrollEvent -> onScrollEvent(event.userHasReachedEndOfList)
        }
    }

    private fun onOrdersScreenShown() {
        metricsWriter.writeEvent(Event.ORDERS_LIST_SCREEN_IMPRESSION)
    }

    private fun onSearchBarClicked() {
        metricsWriter.writeEvent(Event.ORDERS_LIST_SEARCH_TAPPED)
    }

    private fun onSearchClearClicked() {
        metricsWriter.writeEvent(Event.ORDERS_LIST_CANCEL_SEARCH)
    }

    private fun onFilterButtonClicked() {
        metricsWriter.writeEvent(Event.ORDERS_LIST_FILTER_CLICK)
    }

    private fun updateSearchString(search: String) {
        searchText.value = search
    }

    /**
     * Null is ignored. An empty string that follows a filter selection is skipped. Any other
     * string, including an empty one the user typed, goes to fetchSearchResults with is_search
     * metrics set to true.
     */
    internal fun handleSearch(search: String?) {
        search?.let {
            // Selecting a filter clears the search text; skip that one empty search.
            if (it.isEmpty() && textChangeFromSelectingFilter) {
                // The flag is cleared in both branches, so at most one empty search is skipped per
                // filter selection.
                textChangeFromSelectingFilter = false
            } else {
                textChangeFromSelectingFilter = false
                fetchSearchResults(it) { result ->
                    handleResultsMetrics(result, getCurrentFilter(), true)
                }
            }
        }
    }

    private fun onFilterSelected(selectedFilter: OrdersFilter) {
        textChangeFromSelectingFilter = true
        metricsWriter.writeEvent(
            Event.ORDERS_LIST_FILTER_SELECTED,
            mapOf("filter_type" to selectedFilter.metricsName)
        )
        // The new filter is stored before fetching, so getCurrentFilter in the request and in the
        // metrics callback returns selectedFilter.
        viewState.value = viewState.value.copy(
            currentFilter = selectedFilter,
            filterDrawable = getFilterDrawable(selectedFilter),
            stateType = OrdersListViewState.ViewStateType.OrdersState
        )

        fetchOrders(getCurrentFilter()) { result ->
            handleResultsMetrics(result, getCurrentFilter(), false)
        }
    }

    private fun onScrollEvent(userHasReachedEndOfList: Boolean) {
        if (userHasReachedEndOfList) {
            fetchNextPage()
        }
    }

    /**
     * Repeats the query now on screen: with no search text it reloads page 1 of the current
     * filter, otherwise page 1 of the search.
     */
    private fun refreshOrders() {
        val search = searchText.value
        if (search.isNullOrEmpty()) {
            fetchOrders(getCurrentFilter()) { result ->
                handleResultsMetrics(result, getCurrentFilter(), false)
            }
        } else {
            fetchSearchResults(search) { result ->
                handleResultsMetrics(result, getCurrentFilter(), true)
            }
        }
    }

    private fun onOrderClicked(orderId: String) {
        metricsWriter.writeEvent(
            Event.ORDERS_LIST_ORDER_TAPPED
        )

        // An order opens only when a website is selected and both ids are present; otherwise the
        // tap metric is still written but the state does not change.
        val sourceAccountId = selectedWebsiteStore.getSelectedWebsite()?.websiteId ?: return
        val sourceAccountHomeId = selectedWebsiteStore.getSelectedWebsite()?.homepageId ?: return
        val orderUrl = urlProvider.OLS_VIEW_ORDER(orderId, sourceAccountId)

        // The OpenOrderState value carries the order's ids and URL; openOrderData stays in the
        // state after stateType is reset below.
        viewState.value = viewState.value.copy(
            openOrderData = OpenOrderData(
                orderId = orderId,
                websiteId = sourceAccountId,
                homepageId = sourceAccountHomeId,
                url = orderUrl
            ),
            stateType = OrdersListViewState.ViewStateType.OpenOrderState
        )
        // Return to the list state right away so the order is opened only once.
        viewState.value = viewState.value.copy(
            stateType = OrdersListViewState.ViewStateType.OrdersState,
        )
    }

    /**
     * Sets both the field and the view state from the same list. An empty list switches to
     * NoOrdersState with a message chosen from the filter and search flag.
     */
    private fun updateStateWithOrdersResponse(
        ordersList: List<Order>,
        filter: OrdersFilter,
        isSearch: Boolean
    ) {
        this.ordersList = ordersList
        viewState.value = if (ordersList.isEmpty()) {
            viewState.value.copy(
                ordersList = ordersList,
                noResultsTextResource = getNoResultsTextResource(filter, isSearch),
                stateType = OrdersListViewState.ViewStateType.NoOrdersState
            )
        } else {
            viewState.value.copy(
                ordersList = ordersList,
                stateType = OrdersListViewState.ViewStateType.OrdersState
            )
        }
    }

    /**
     * Search takes priority over the filter: an empty search shows the search message even when
     * Unpaid is active, and an empty Unpaid list with no search shows the filter message.
     */
    @StringRes
    private fun getNoResultsTextResource(filter: OrdersFilter, isSearch: Boolean): Int {
        return when {
            isSearch -> R.string.orders_no_orders_search
            filter is OrdersFilter.All -> R.string.orders_no_orders
            else -> R.string.orders_no_orders_filter
        }
    }

    @DrawableRes
    private fun getFilterDrawable(filter: OrdersFilter = getCurrentFilter()): Int {
        return when (filter) {
            is OrdersFilter.All -> R.drawable.filter_off
            else -> R.drawable.filter_on
        }
    }

    /**
     * Always requests page 1, which restarts pagination. The callback runs after both success and
     * failure, while only success changes the state.
     */
    private fun fetchOrders(
        filter: OrdersFilter,
        function: (GDResult<OrdersResponse>) -> Unit = {}
    ) {
        currentOrdersFetchJob?.cancel()

        // Inside with, ordersList resolves to the view state's list rather than the field. The
        // loading state appears only when nothing is on screen, so a refresh keeps the current
        // list visible.
        with(viewState.value) {
            if (ordersList.isEmpty()) {
                viewState.value = copy(
                    stateType = OrdersListViewState.ViewStateType.LoadingState
                )
            }
        }

        selectedWebsiteStore.getSelectedWebsite()?.accountId?.let {
            currentOrdersFetchJob = viewModelScope.launch {
                val result = ordersRepository.fetchAllOrders(it, 1, filter)
                if (result is GDResult.Success) {
                    // Saved so that fetchNextPage continues from this response's page.
                    ordersResponse = result.value
                    updateStateWithOrdersResponse(
                        result.value.toOrdersList(),
                        filter,
                        false
                    )
                }
                function(result)
            }
        }
    }

    private fun fetchNextPage() {
        // No request once the last page is loaded; for example, currentPage 3 with pages 3 returns
        // here.
        if (ordersResponse.currentPage >= ordersResponse.pages) {
            return
        }
        currentOrdersFetchJob?.cancel()
        // Read before launching, so the page comes from search results when text is present and
        // from the current filter when it is not.
        val search = searchText.value

        selectedWebsiteStore.getSelectedWebsite()?.accountId?.let {
            currentOrdersFetchJob = viewModelScope.launch {
                val result = if (search.isNullOrEmpty()) {
                    ordersRepository.fetchAllOrders(it, ordersResponse.currentPage + 1, getCurrentFilter())
                } else {
                    ordersRepository.searchOrders(it, ordersResponse.currentPage + 1, search)
                }
                if (result is GDResult.Success) {
                    ordersResponse = result.value
                    // Appends to the field; for example, 20 shown orders plus a page of 20 gives
                    // 40. Failures leave the list unchanged and write no metrics.
                    updateStateWithOrdersResponse(
                        ordersList + result.value.toOrdersList(),
                        getCurrentFilter(),
                        !search.isNullOrEmpty()
                    )
                }
            }
        }
    }

    private fun fetchSearchResults(search: String, function: (GDResult<OrdersResponse>) -> Unit = {}) {
        currentOrdersFetchJob?.cancel()

        // Search always covers all orders, so any other active filter is reset to All and loading
        // is shown.
        if (getCurrentFilter() != OrdersFilter.All) {
            viewState.value = viewState.value.copy(
                currentFilter = OrdersFilter.All,
                filterDrawable = getFilterDrawable(OrdersFilter.All),
                stateType = OrdersListViewState.ViewStateType.LoadingState
            )
        }

        // Empty text reloads the unfiltered list, and the callback is passed through, so its
        // metrics still report is_search as the caller set it.
        if (search.isEmpty()) {
            fetchOrders(OrdersFilter.All) {
                function(it)
            }
            return
        }

        selectedWebsiteStore.getSelectedWebsite()?.accountId?.let {
            currentOrdersFetchJob = viewModelScope.launch {
                // Search results always start at page 1; later pages come from fetchNextPage.
                val result = ordersRepository.searchOrders(it, 1, search)
                if (result is GDResult.Success) {
                    ordersResponse = result.value
                    updateStateWithOrdersResponse(
                        result.value.toOrdersList(),
                        OrdersFilter.All,
                        true
                    )
                }
                function(result)
            }
        }
    }

    /**
     * Success logs the response's total count with the filter and search flag. Failure logs only
     * the filter and the flag, and every value is sent as a string.
     */
    private fun handleResultsMetrics(
        result: GDResult<OrdersResponse>,
        filter: OrdersFilter,
        isSearch: Boolean
    ) {
        if (result is GDResult.Success) {
            metricsWriter.writeEvent(
                Event.ORDERS_LIST_LOAD_SUCCESS,
                mapOf(
                    "total_orders" to result.value.count.toString(),
                    "filter_type" to filter.metricsName,
                    "is_search" to isSearch.toString()
                )
            )
        } else {
            metricsWriter.writeEvent(
                Event.ORDERS_LIST_LOAD_FAILURE,
                mapOf(
                    "filter_type" to filter.metricsName,
                    "is_search" to isSearch.toString()
                )
            )
        }
    }
}
