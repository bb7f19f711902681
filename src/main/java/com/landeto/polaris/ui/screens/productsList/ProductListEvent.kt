/*
 * Defines the closed set of actions the product list screen can report, so a `when` over them can
 * be exhaustive. Actions without data are singleton objects; the others carry the affected
 * Product, the chosen filter or the entered text.
 */
package com.landeto.polaris.ui.screens.productsList

import com.landeto.polaris.domain.product.models.Product

sealed class ProductListEvent {

    object RefreshProducts : ProductListEvent()
    object AddButtonClicked: ProductListEvent()
    object SearchBarFocused : ProductListEvent()
    object FilterButtonClicked : ProductListEvent()
    object FilterDismissed : ProductListEvent()
    class DeleteProduct(val product: Product) : ProductListEvent()
    class FilterSelected(val filter: ProductsListViewModel.CurrentFilter) : ProductListEvent()
    class SearchProducts(val text: String) : ProductListEvent()
    class ProductClicked(val product: Product) : ProductListEvent()
    class RetryButtonClicked(val text: String) : ProductListEvent()
}
