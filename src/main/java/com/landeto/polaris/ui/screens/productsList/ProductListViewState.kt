/*
 * Holds one immutable snapshot of the product list screen: the products, the active filter and its
 * icon, category loading and error flags, pending open or delete data, and a stateType that picks
 * which mode applies. Being a data class, a new snapshot is derived with copy(), changing only the
 * fields that differ.
 */
package com.landeto.polaris.ui.screens.productsList

import androidx.annotation.DrawableRes
import com.landeto.polaris.R
import com.landeto.polaris.domain.product.models.Product

data class ProductListViewState(
    val productList: List<Product> = arrayListOf(),
    val currentFilter: ProductsListViewModel.CurrentFilter = ProductsListViewModel.CurrentFilter(),
    val errorIds: Pair<Int?, Int?> = Pair(null, null),
    val openProductData: OpenProductData? = null,
    @DrawableRes val filterDrawable: Int = R.drawable.filter_off,
    val categoriesLoading: Boolean = false,
    val categoriesError: Boolean = false,
    val isRefreshing: Boolean = false,
    val categoryNames: List<String> = mutableListOf("All categories"),
    val deletedProduct: Product? = null,
    val stateType: ViewStateType = ViewStateType.ProductsState,
) {
    /**
     * Each snapshot holds exactly one of these modes in stateType, and the sealed hierarchy keeps
     * the set of modes closed.
     */
    sealed class ViewStateType {
        object OpenProductState : ViewStateType()
        object ProductsState : ViewStateType()
        object ProductsLoadingState : ViewStateType()
        object FilterState : ViewStateType()
        object GeneralErrorState : ViewStateType()
        object SearchErrorState : ViewStateType()
        object NoProductsState : ViewStateType()
        object NoResultsState : ViewStateType()
        object ProductDeleted : ViewStateType()
    }
}
