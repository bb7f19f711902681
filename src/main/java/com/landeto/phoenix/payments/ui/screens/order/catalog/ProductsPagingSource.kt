/*
 * Loads catalog products page by page, passing each page's offset and limit from
 * AbstractListPagingSource straight to the repository's loadProducts.
 */
package com.landeto.phoenix.payments.ui.screens.order.catalog

import com.landeto.phoenix.payments.domain.model.Product
import com.landeto.phoenix.payments.domain.product.ProductsRepository
import com.landeto.phoenix.payments.ui.reusable.AbstractListPagingSource

internal class ProductsPagingSource(
    repository: ProductsRepository
) : AbstractListPagingSource<Product>({ offset, limit ->
    repository.loadProducts(offset, limit)
})
