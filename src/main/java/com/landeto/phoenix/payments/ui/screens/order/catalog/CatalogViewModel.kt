/*
 * Supplies the catalog screen with a paged, cached flow of products mapped to ProductItemUI and a
 * flow giving each product id in the current order its rounded quantity. Both flows run their
 * mapping on the io dispatcher. LiveData fields hold the search text and list visibility, and
 * setVisibility sets visibility from an item count.
 */
package com.landeto.phoenix.payments.ui.screens.order.catalog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.map
import com.landeto.phoenix.payments.domain.helpers.CoroutineDispatcherProvider
import com.landeto.phoenix.payments.domain.order.OrderRepo
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlin.math.roundToInt

internal class CatalogViewModel(
        orderRepo: OrderRepo,
        dispatcherProvider: CoroutineDispatcherProvider,
        private val productsPagingSource: () -> ProductsPagingSource,
        private val mapper: ProductItemMapper,
) : ViewModel() {

    val refreshFlow = MutableLiveData<Boolean>()
    val refreshFlowSecond = MutableLiveData<Boolean>()
    val searchKey = MutableLiveData("")
    /**
     * Starts false, so the list counts as hidden until setVisibility receives a count.
     */
    val isListVisible = MutableLiveData(false)

    // Product id to the rounded quantity of that product in the current order
    val selectionFlow = orderRepo.getOrderFlow()
            .map { order ->
                order.items.associateBy({ it.productId }, { it.quantity.roundToInt() })
            }
            .flowOn(dispatcherProvider.io)

    /**
     * Loads pages of PAGE_SIZE with no placeholders. The factory builds a new source on each
     * invalidation because Paging cannot reuse an invalidated one. cachedIn keeps loaded pages in
     * viewModelScope when the flow is collected again.
     */
    val productsFlow =
            Pager(
                    config = PagingConfig(PAGE_SIZE, enablePlaceholders = false),
                    pagingSourceFactory = {
                        productsPagingSource()
                    }
                          )
                    .flow
                    .map { pageData -> pageData.map { item -> mapper.map(item) } }
                    .flowOn(dispatcherProvider.io)
                    .cachedIn(viewModelScope)

    /**
     * postValue works off the main thread; for example, an itemCount of 0 posts false and 3 posts
     * true.
     */
    fun setVisibility(itemCount: Int) {
        isListVisible.postValue(itemCount > 0)
    }

    fun searchKeyChanged(string: CharSequence, start: Int, before: Int, count: Int) {
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
