/*
 * Supports the basic product info step: it triggers a store-config fetch when needed, decides
 * whether the form's button is enabled, and reads and writes the draft shared through
 * NewProductStore.
 */
package com.landeto.polaris.ui.screens.addProduct

import androidx.lifecycle.ViewModel
import com.landeto.polaris.components.api.products.NewProductStore
import com.landeto.polaris.components.api.store.FetchStoreConfigUseCase
import com.landeto.polaris.components.api.store.StoreConfigStore
import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.domain.metrics.models.Event
import com.landeto.polaris.domain.product.models.NewProduct

class AddProductInfoViewModel(
    private val metricsWriter: MetricsWriter,
    private val newProductStore: NewProductStore,
    private val storeConfigStore: StoreConfigStore,
    private val fetchStoreConfigUseCase: FetchStoreConfigUseCase
) : ViewModel() {

    fun updateConfig() {
        // Fetches when no config is cached or its locale is empty. A non-null config with a null
        // locale does not trigger a fetch.
        if (storeConfigStore.config == null || storeConfigStore.config?.locale?.isEmpty() == true) {
            fetchStoreConfigUseCase.fetchStoreConfig()
        }
    }

    fun isButtonEnabled(title: String, price: String): Boolean {
        // The title must contain a non-whitespace character, while the price only has to be
        // non-empty, so a price of " " still enables the button.
        return title.isNotBlank() && price.isNotEmpty()
    }

    fun writeMetricsEvent(event: Event, properties: Map<String, String>? = null) {
        metricsWriter.writeEvent(event, properties)
    }

    fun saveProductToStore(newProduct: NewProduct) {
        newProductStore.setProduct(newProduct)
    }

    fun getProductFromStore(): NewProduct? {
        return newProductStore.product
    }
}
