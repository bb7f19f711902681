/*
 * Backs the products list screen: it fetches the selected website's products, filters them by
 * search text and category, and publishes everything the screen draws through the single viewState
 * flow. UI actions arrive through sendEvent, and search text also passes through a debounced flow.
 * A fetched list is kept in allProducts, and productList holds the current search subset.
 * getFilteredProducts applies the category filter on top, and updateViewStateWithData turns the
 * result into a state type, empty-state text and load metrics. Connectivity changes either rebuild
 * the list from cache, refetch it, or show an offline error.
 */
package com.landeto.polaris.ui.screens.productsList

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.logger.DefaultLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.polaris.R
import com.landeto.polaris.components.api.websites.SelectedWebsiteStore
import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.domain.metrics.models.Event
import com.landeto.polaris.domain.product.ProductGateway.DeleteProductResult.DeleteProductSuccess
import com.landeto.polaris.domain.product.ProductGateway.GetProductsResult
import com.landeto.polaris.domain.product.ProductRepository
import com.landeto.polaris.domain.product.models.Product
import com.landeto.polaris.helpers.NetworkConnectivityCheck
import com.landeto.polaris.helpers.NetworkConnectivityCheck.NetworkStatus
import com.landeto.polaris.providers.UrlProvider
import com.landeto.polaris.ui.screens.addProduct.components.ProductCategoriesUseCase
import com.landeto.polaris.ui.screens.productsList.ProductListViewState.ViewStateType
import com.landeto.polaris.ui.screens.productsList.ProductListViewState.ViewStateType.FilterState
import com.landeto.polaris.ui.screens.productsList.ProductListViewState.ViewStateType.GeneralErrorState
import com.landeto.polaris.ui.screens.productsList.ProductListViewState.ViewStateType.NoProductsState
import com.landeto.polaris.ui.screens.productsList.ProductListViewState.ViewStateType.NoResultsState
import com.landeto.polaris.ui.screens.productsList.ProductListViewState.ViewStateType.OpenProductState
import com.landeto.polaris.ui.screens.productsList.ProductListViewState.ViewStateType.ProductDeleted
import com.landeto.polaris.ui.screens.productsList.ProductListViewState.ViewStateType.ProductsLoadingState
import com.landeto.polaris.ui.screens.productsList.ProductListViewState.ViewStateType.ProductsState
import com.landeto.polaris.ui.screens.productsList.ProductListViewState.ViewStateType.SearchErrorState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

/**
 * debounceTime is in milliseconds and only delays search text; fetches, filters and deletes act at
 * once.
 */
class ProductsListViewModel(
    selectedWebsiteStore: SelectedWebsiteStore,
    private val productRepository: ProductRepository,
    private val logger: Logger,
    private val metricsWriter: MetricsWriter,
    private val urlProvider: UrlProvider,
    private val networkConnectivityCheck: NetworkConnectivityCheck,
    private val categoriesUseCase: ProductCategoriesUseCase,
    private val debounceTime: Long = 250
) : ViewModel() {

    /**
     * Every screen change is made by copying the current value, so fields not named in a copy keep
     * their earlier values.
     */
    val viewState = MutableStateFlow(ProductListViewState())
    /**
     * Becomes true only when a getCategoriesList coroutine finishes, on success or failure; it is
     * false again while a reload is running.
     */
    private var categoriesLoaded = false
    /**
     * Holds the latest search coroutine so that a newer query can cancel it.
     */
    private var currentProductsFetchJob: Job? = null
    /**
     * Set by handleSearch and cleared on a fetch failure; it chooses between search and non-search
     * empty-state text, metrics and retry behaviour.
     */
    private var isSearchActive = false

    /**
     * Both ids are read once at construction; a null websiteId means no fetch or delete is
     * launched, and either id being null blocks opening a product.
     */
    private val websiteId = selectedWebsiteStore.getSelectedWebsite()?.websiteId
    private val homepageId = selectedWebsiteStore.getSelectedWebsite()?.homepageId

    /**
     * allProducts caches the last fetched list, and productList is the subset that search works
     * on; after a fetch or reset both names point at the same list object until a search assigns a
     * new one.
     */
    private var allProducts: MutableList<Product> = mutableListOf()
    private var productList: MutableList<Product> = mutableListOf()

    /**
     * Starts as null so the first collected value is ignored by handleSearch; as a StateFlow it
     * drops a value equal to the current one.
     */
    private val searchText = MutableStateFlow<String?>(null)

    init {
        // Only text left unchanged for debounceTime reaches handleSearch; typing "a" then "ab"
        // within 250 ms searches only "ab".
        viewModelScope.launch {
            searchText
                .debounce(debounceTime)
                .collect {
                    handleSearch(it)
                }
        }

        viewModelScope.launch {
            // Available or Unknown leads to resetProductList; Unavailable or Lost shows the
            // offline message with a refresh action and stops any refresh indicator.
            networkConnectivityCheck.connectivityState
                .collect {
                    when {
                        it is NetworkStatus.Available ||
                            it == NetworkStatus.Unknown -> {
                            resetProductList()
                        }

                        it is NetworkStatus.Unavailable ||
                            it == NetworkStatus.Lost -> {
                            viewState.value =
                                viewState.value.copy(
                                    stateType = GeneralErrorState,
                                    errorIds =
                                    Pair(
                                        R.string.your_offline_refresh,
                                        R.string.refresh
                                    ),
                                    isRefreshing = false
                                )
                        }
                    }
                }
        }
    }

    /**
     * A filter counts as active whenever its name differs from FILTER_ALL, which is also
     * CurrentFilter's default name.
     */
    private fun isFilterActive(): Boolean {
        return viewState.value.currentFilter.name != FILTER_ALL
    }

    /**
     * A load already in flight is left alone so that a second fetch is not started, an empty cache
     * triggers a fetch, and otherwise the full cached list replaces any search subset and the
     * category filter is reapplied.
     */
    private fun resetProductList() {
        if (viewState.value.stateType == ProductsLoadingState) {
            return
        } else if (allProducts.isEmpty()) {
            getProductsList()
        } else {
            productList = allProducts
            updateViewStateWithData(getFilteredProducts(productList))
        }
    }

    /**
     * Single entry point for the screen; each event maps to exactly one handler.
     */
    fun sendEvent(event: ProductListEvent) {
        when (event) {
            is ProductListEvent.FilterDismissed -> onFilterDismissed()
            is ProductListEvent.SearchBarFocused -> onSearchBarFocused()
            is ProductListEvent.AddButtonClicked -> onAddButtonClicked()
            is ProductListEvent.ProductClicked -> onProductClicked(event.product)
            is ProductListEvent.RefreshProducts -> refreshProducts()
            is ProductListEvent.FilterButtonClicked -> onFilterButtonClicked()
            is ProductListEvent.FilterSelected -> onFilterSelected(event.filter)
            is ProductListEvent.RetryButtonClicked -> onRetryClick(event.text)
            is ProductListEvent.DeleteProduct -> deleteProductFromApi(event.product)
            is ProductListEvent.SearchProducts -> updateSearchString(event.text)
        }
    }

    private fun onFilterDismissed() {
        writeMetricsEvent(Event.PRODUCT_LIST_FILTER_BOTTOM_SHEET_DISMISSED)
    }

    private fun onSearchBarFocused() {
        writeMetricsEvent(Event.PRODUCTS_LIST_SEARCH_TAPPED)
    }

    private fun onAddButtonClicked() {
        writeMetricsEvent(Event.PRODUCTS_LIST_ADD_BUTTON_TAPPED)
    }

    private fun onProductClicked(product: Product) {
        // Searching and filtering are independent, so both metrics can be written for one click.
        if (isSearchActive) {
            writeMetricsEvent(Event.PRODUCT_SEARCH_PRODUCT_CLICKED)
        }

        if (isFilterActive()) {
            writeMetricsEvent(Event.PRODUCT_LIST_FILTER_TAP_ON_ITEM_IN_SEARCHED_LIST)
        }

        // Nothing happens unless websiteId, homepageId and the product's altId are all non-null.
        websiteId?.let { id ->
            homepageId?.let { homepage ->
                product.altId?.let { altId ->
                    val url = urlProvider.OLS_PRODUCTS_EDIT(id, altId)
                    // OpenProductState is published and then replaced by ProductsState straight
                    // away, so the open request acts as a one-off signal and is not left as the
                    // screen's state.
                    viewState.value =
                        viewState.value.copy(
                            stateType = OpenProductState,
                            openProductData = OpenProductData(id, homepage, url)
                        )
                    viewState.value = viewState.value.copy(stateType = ProductsState)
                }
            }
        }
    }

    private fun refreshProducts() {
        // isRefreshing is cleared later by whichever fetch or category result arrives.
        viewState.value = viewState.value.copy(isRefreshing = true)
        getProductsList()
        getCategoriesList()
    }

    private fun onFilterButtonClicked() {
        // Captured before any change so that the screen can return to its list state after
        // signalling FilterState.
        val priorState = viewState.value.stateType
        writeMetricsEvent(Event.PRODUCT_LIST_FILTER_BUTTON_TAPPED)
        when {
            // Categories are ready: the sheet gets the names and the prior state comes back.
            categoriesLoaded && !viewState.value.categoriesError -> {
                writeMetricsEvent(Event.PRODUCT_LIST_FILTER_BOTTOM_SHEET_LAUNCH)
                viewState.value =
                    viewState.value.copy(stateType = FilterState, categoryNames = categoryNames, categoriesLoading = false)
                viewState.value = viewState.value.copy(stateType = priorState)
            }

            // A finished load that failed still opens the sheet without names, then retries the
            // categories in the background.
            categoriesLoaded && viewState.value.categoriesError -> {
                viewState.value = viewState.value.copy(stateType = FilterState, categoriesLoading = false)
                viewState.value = viewState.value.copy(stateType = priorState)
                getCategoriesList()
            }

            else -> {
                // No load has finished yet, so the state stays at FilterState with a loading flag;
                // the names arrive only when a getCategoriesList run completes, which only
                // refreshProducts and the error branch above start.
                viewState.value = viewState.value.copy(stateType = FilterState, categoriesLoading = true)
            }
        }
    }

    private fun onFilterSelected(filter: CurrentFilter) {
        viewState.value =
            viewState.value.copy(currentFilter = filter)
        writeMetricsEvent(
            Event.PRODUCT_LIST_FILTER_SELECTED,
            mapOf(FILTER_TYPE_KEY to viewState.value.currentFilter.name)
        )
        // The filter is applied to productList, so during a search it narrows the search results
        // and not the whole catalogue.
        updateViewStateWithData(getFilteredProducts())
    }

    private fun onRetryClick(text: String) {
        writeMetricsEvent(Event.PRODUCT_ERROR_RETRY_CLICKED)
        if (isSearchActive) {
            // While searching, retry reruns the search for the text directly instead of
            // refetching all products.
            searchText.value = text
            // handleSearch is called directly because assigning text equal to the current value
            // makes searchText emit nothing.
            handleSearch(text)
        } else {
            getProductsList()
        }
    }

    companion object {
        /**
         * These keys name the properties attached to metrics events.
         */
        const val TOTAL_PRODUCTS_KEY = "total_products"
        const val IS_SEARCH_KEY = "is_search"
        const val FILTER_TYPE_KEY = "filter_type"
        /**
         * Both the default filter name and the first entry of the category list.
         */
        const val FILTER_ALL = "All categories"
    }

    private fun getCategoriesList() {
        // Cleared first so the filter button shows a loading sheet while this request is running.
        categoriesLoaded = false
        viewModelScope.launch {
            // Only the type of the result is checked; the names are then read through
            // getCategoriesNames.
            when (categoriesUseCase.getCategoryList()) {
                is GDResult.Success -> {
                    viewState.value =
                        viewState.value.copy(
                            categoryNames =
                            getCategoryFilterStrings(
                                categoriesUseCase.getCategoriesNames().toMutableList()
                            ),
                            categoriesLoading = false,
                            categoriesError = false,
                            isRefreshing = false
                        )
                }

                else -> {
                    viewState.value =
                        viewState.value.copy(
                            categoriesError = true,
                            categoriesLoading = false,
                            isRefreshing = false
                        )
                }
            }
            categoriesLoaded = true
        }
    }

    /**
     * Needs websiteId and the product's altId; on failure the error is only logged and the screen
     * is not changed.
     */
    private fun deleteProductFromApi(product: Product) {
        websiteId?.let { id ->
            product.altId?.let {
                viewModelScope.launch {
                    val result = productRepository.deleteProduct(accountId = id, productAltId = it)

                    when (result) {
                        is DeleteProductSuccess -> {
                            viewState.value =
                                viewState.value.copy(stateType = ProductDeleted, deletedProduct = product)
                            // Removal uses equals on Product, so the same item is taken out of the
                            // search subset and the cache.
                            productList.remove(product)
                            allProducts.remove(product)
                            // Metrics are off here so that a deletion is not reported as a list
                            // load.
                            updateViewStateWithData(getFilteredProducts(), false)
                            logger.log(DefaultLogMessage(LogLevel.INFO, "Success deleting product $product. Result: $result"))
                        }

                        else -> {
                            logger.log(DefaultLogMessage(LogLevel.ERROR, "Failure deleting product $product. Result: $result"))
                        }
                    }
                }
            }
        }
    }

    private fun updateSearchString(text: String?) {
        searchText.value = text
    }

    private fun getProductsList() {
        val priorState = viewState.value

        // The loading screen appears only on a first load or when recovering from an error;
        // otherwise the current list stays visible during the fetch.
        if (allProducts.isEmpty() ||
            viewState.value.stateType is GeneralErrorState
        ) {
            viewState.value = priorState.copy(stateType = ProductsLoadingState)
        }

        websiteId?.let { id ->
            viewModelScope.launch {
                when (val result = productRepository.fetchProducts(accountId = id)) {
                    is GetProductsResult.GetProductSuccess -> {
                        // allProducts is the same list object as productList, so later removals
                        // through either name reach both.
                        productList = result.products.toMutableList()
                        allProducts = productList
                        logger.log(DefaultLogMessage(LogLevel.INFO, "Success fetching product list. Result: $result"))

                        // While a search is active, the new data is searched again instead of
                        // showing the full list.
                        if (!isSearchActive) {
                            updateViewStateWithData(getFilteredProducts())
                        } else {
                            handleSearch(searchText.value)
                        }
                    }

                    is GetProductsResult.Failure -> {
                        // The metric records whether a search was active before the flag below
                        // resets it.
                        writeMetricsEvent(
                            Event.PRODUCT_GENERAL_ERROR,
                            mapOf(IS_SEARCH_KEY to isSearchActive.toString())
                        )

                        // Cleared so that later empty states and retries behave as non-search
                        // ones.
                        isSearchActive = false
                        logger.log(DefaultLogMessage(LogLevel.ERROR, "Failure fetching product list. Result: $result"))

                        // Keep the offline message if it was shown while loading
                        val errorState =
                            if (viewState.value.errorIds == Pair(
                                    R.string.your_offline_refresh,
                                    R.string.refresh
                                ) &&
                                viewState.value.stateType == ProductsLoadingState
                            ) {
                                viewState.value.errorIds
                            } else {
                                Pair(
                                    R.string.something_went_wrong_please_retry,
                                    R.string.retry
                                )
                            }

                        // The refresh indicator is cleared here because updateViewStateWithData is
                        // not reached on failure.
                        viewState.value = viewState.value.copy(
                            stateType = GeneralErrorState,
                            errorIds = errorState,
                            isRefreshing = false
                        )
                    }
                }
            }
        }
    }

    /**
     * The products given here are already searched and filtered; this method only reports them and
     * picks the screen state.
     */
    private fun updateViewStateWithData(products: List<Product>, writeMetric: Boolean = true) {
        if (writeMetric) {
            // For example, filter "Shoes" with 3 products writes PRODUCT_LIST_FILTER_RESULTS with
            // total_products 3 and filter_type Shoes.
            if (isFilterActive()) {
                writeMetricWithProperties(
                    Event.PRODUCT_LIST_FILTER_RESULTS,
                    products,
                    isSearchActive,
                    viewState.value.currentFilter.name
                )
            } else {
                writeMetricWithProperties(Event.PRODUCTS_LIST_LOAD, products, isSearchActive)
            }
        }

        var state: ViewStateType = ProductsState
        // A non-empty list keeps both ids null, which clears any earlier error text.
        var errorText: Pair<Int?, Int?> = Pair(null, null)

        if (products.isEmpty()) {
            // The empty-state message goes to search first, then filter, and only otherwise to the
            // no-products message.
            when {
                isSearchActive -> {
                    state = NoResultsState
                    errorText = Pair(R.string.products_no_products_search, null)
                }

                isFilterActive() -> {
                    state = NoResultsState
                    errorText = Pair(R.string.products_no_products_filter, null)
                }

                else -> {
                    state = NoProductsState
                    errorText = Pair(R.string.no_products_text, null)
                }
            }
        }

        viewState.value =
            viewState.value.copy(
                errorIds = errorText,
                productList = products,
                filterDrawable = getFilterDrawable(),
                currentFilter = viewState.value.currentFilter,
                stateType = state,
                isRefreshing = false
            )
    }

    private fun handleSearch(text: String?) {
        // Null comes only from the initial searchText value and is ignored.
        if (text == null) return

        // Blank text, such as a cleared search bar, ends the search and restores the cached list.
        if (text.isBlank()) {
            isSearchActive = false
            resetProductList()
        } else {
            isSearchActive = true
            fetchSearchResults(text) {
                updateViewStateWithData(it.toMutableList())
            }
        }
    }

    private fun searchPredicate(product: Product, query: String): Boolean {
        // A case-insensitive substring match on name or sku, where a null field never matches;
        // query "AB" matches sku "xab-1".
        val nameMatch = product.name?.lowercase()
        val skuMatch = product.sku?.lowercase()
        val queryLower = query.lowercase()

        return (nameMatch?.contains(queryLower) == true) || (skuMatch?.contains(queryLower) == true)
    }

    private fun fetchSearchResults(
        query: String,
        function: (List<Product>) -> Unit = {}
    ) {
        // Cancelling the previous job keeps an older query from overwriting newer results.
        currentProductsFetchJob?.cancel()
        currentProductsFetchJob = viewModelScope.launch {
            try {
                // Searches the in-memory cache only, with no network call, then applies the
                // category filter and sorts newest first by createdOn.
                productList = allProducts.filter { searchPredicate(it, query) }.toMutableList()
                val products = getFilteredProducts().sortedByDescending { it.createdOn }
                function.invoke(products)
            } catch (exception: Exception) {
                writeMetricsEvent(
                    Event.PRODUCT_GENERAL_ERROR,
                    mapOf(IS_SEARCH_KEY to isSearchActive.toString())
                )
                viewState.value =
                    viewState.value.copy(
                        stateType = SearchErrorState,
                        errorIds =
                        Pair(
                            R.string.something_went_wrong_please_retry,
                            R.string.retry
                        )
                    )
            }
        }
    }

    /**
     * The icon shows the filter as on for any filter other than FILTER_ALL.
     */
    private fun getFilterDrawable(filter: CurrentFilter = viewState.value.currentFilter): Int {
        return when (filter.name) {
            FILTER_ALL -> {
                R.drawable.filter_off
            }

            else -> {
                R.drawable.filter_on
            }
        }
    }

    @Suppress("SameReturnValue")
    private fun getCategoryFilterStrings(categoryNames: MutableList<String>): List<String> {
        if (!categoryNames.contains(FILTER_ALL)) {
            categoryNames.add(0, FILTER_ALL)
        }
        return categoryNames
    }

    /**
     * A filter whose uuid is null or blank returns the products unchanged even when its name marks
     * it as active.
     */
    private fun getFilteredProducts(products: List<Product> = productList): List<Product> =
        if (isFilterActive()) {
            val uuid = viewState.value.currentFilter.uuid
            if (!uuid.isNullOrBlank()) {
                // Keeps products whose categories contain the filter's uuid; products with null
                // categories are dropped.
                products.filter { it.categories?.contains(viewState.value.currentFilter.uuid) == true }
                    .toMutableList()
            } else {
                products
            }
        } else {
            products
        }

    private fun writeMetricsEvent(event: Event, properties: Map<String, String>? = null) {
        metricsWriter.writeEvent(event, properties)
    }

    /**
     * filterType defaults to FILTER_ALL, so unfiltered loads report that name as their filter
     * type.
     */
    private fun writeMetricWithProperties(
        event: Event,
        products: List<Product>,
        isSearch: Boolean,
        filterType: String = FILTER_ALL
    ) {
        writeMetricsEvent(
            event,
            mapOf(
                TOTAL_PRODUCTS_KEY to products.size.toString(),
                IS_SEARCH_KEY to isSearch.toString(),
                FILTER_TYPE_KEY to filterType
            )
        )
    }

    /**
     * The default instance means no category filter.
     */
    data class CurrentFilter(
        val name: String = FILTER_ALL,
        val uuid: String? = null
    )

    /**
     * Shortcuts that read the current values from viewState every time they are used.
     */
    private val categoryNames
        get() = viewState.value.categoryNames
    private val currentFilter
        get() = viewState.value.currentFilter
}
