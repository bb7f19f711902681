/*
 * Drives a category search: each query written to a state flow is debounced, empty queries turn
 * into the empty-query state, and non-empty ones call the websites repository. The repository
 * outcome is reduced to one of the sealed models and posted to LiveData. transformLatest cancels a
 * running search when a newer query arrives. The collector is launched in init before the preset
 * category name is set as the first query.
 */
package com.landeto.polaris.ui.screens.newSite

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.landeto.gdkitx.GDResult
import com.landeto.polaris.components.api.websites.WebsitesRepository
import com.landeto.polaris.domain.website.models.Category
import com.landeto.polaris.ui.screens.newSite.NewSiteSearchCategoriesViewModel.SearchCategoriesModel.SearchCategoriesModelEmpty
import com.landeto.polaris.ui.screens.newSite.NewSiteSearchCategoriesViewModel.SearchCategoriesModel.SearchCategoriesModelEmptyQuery
import com.landeto.polaris.ui.screens.newSite.NewSiteSearchCategoriesViewModel.SearchCategoriesModel.SearchCategoriesModelError
import com.landeto.polaris.ui.screens.newSite.NewSiteSearchCategoriesViewModel.SearchCategoriesModel.SearchCategoriesModelLoading
import com.landeto.polaris.ui.screens.newSite.NewSiteSearchCategoriesViewModel.SearchCategoriesModel.SearchCategoriesModelResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class NewSiteSearchCategoriesViewModel(
    private val category: Category?,
    private val websitesRepository: WebsitesRepository
) : ViewModel() {

    private val _viewState: MutableLiveData<SearchCategoriesModel> = MutableLiveData()
    val viewState: LiveData<SearchCategoriesModel> = _viewState
    /**
     * Holds the latest query. As a StateFlow it keeps only the newest value and ignores a value
     * equal to the current one, so setting the same query twice starts no second search.
     */
    private val _searchFlow = MutableStateFlow("")

    /**
     * Empty when no category was given, so the first search then ends in the empty-query state.
     */
    val categoryName: String get() = category?.name ?: ""

    init {
        viewModelScope.launch {
            // Typing "ca" then "cat" within 300 ms searches only "cat", because debounce waits
            // until the query stays unchanged for DEBOUNCE_MS.
            _searchFlow
                .debounce(DEBOUNCE_MS)
                .filter {
                    // An empty query shows the empty-query state instead of searching
                    if (it.isEmpty()) {
                        // postValue is needed because flowOn runs this filter on
                        // Dispatchers.Default rather than the main thread.
                        _viewState.postValue(SearchCategoriesModelEmptyQuery)
                        false
                    } else {
                        true
                    }
                }
                .transformLatest { search ->
                    emitAll(
                        searchCall(search)
                            .catch { emitAll(flowOf(null)) }
                    )
                }
                .flowOn(Dispatchers.Default)
                .collect {
                    // Repository failures and thrown exceptions both arrive here as null and
                    // become the error state.
                    _viewState.postValue(reduce(it))
                }
        }
        // Seeds the pipeline with the preset category name, so the screen opens with its matches.
        searchCategories(categoryName)
    }

    fun searchCategories(search: String) {
        _searchFlow.value = search
    }

    /**
     * Re-runs the current query at once in its own coroutine, skipping the debounce and the
     * empty-query filter.
     */
    fun trySearchAgain() {
        viewModelScope.launch {
            searchCall(_searchFlow.value).catch { emitAll(flowOf(null)) }.collect {
                _viewState.postValue(reduce(it))
            }
        }
    }

    /**
     * Null means the search failed, while an empty list means it succeeded with no matches.
     */
    private fun reduce(it: List<Category>?) = when {
        it == null -> SearchCategoriesModelError
        it.isEmpty() -> SearchCategoriesModelEmpty
        else -> SearchCategoriesModelResult(it)
    }

    /**
     * Cold flow: each collection posts the loading state and then emits exactly one value.
     */
    private fun searchCall(search: String) = flow {
        _viewState.postValue(SearchCategoriesModelLoading)
        when (val result = websitesRepository.searchCategoriesByVertical(search)) {
            is GDResult.Success -> emit(result.value)
            is GDResult.Failure -> emit(null)
        }
    }

    sealed class SearchCategoriesModel private constructor(val state: SearchCategoriesState) {
        object SearchCategoriesModelInit : SearchCategoriesModel(SearchCategoriesState.INIT)
        object SearchCategoriesModelEmptyQuery : SearchCategoriesModel(SearchCategoriesState.EMPTY_QUERY)
        object SearchCategoriesModelLoading : SearchCategoriesModel(SearchCategoriesState.LOADING)
        object SearchCategoriesModelEmpty : SearchCategoriesModel(SearchCategoriesState.EMPTY)
        object SearchCategoriesModelError : SearchCategoriesModel(SearchCategoriesState.ERROR)
        data class SearchCategoriesModelResult(val categories: List<Category>) :
            SearchCategoriesModel(SearchCategoriesState.RESULT)
    }

    enum class SearchCategoriesState {
        INIT, EMPTY_QUERY, LOADING, EMPTY, RESULT, ERROR
    }

    companion object {
        /**
         * Quiet period, in milliseconds, before a query is searched.
         */
        const val DEBOUNCE_MS = 300L
    }
}
