/*
 * Backs the product details step. It loads categories through the use case and reports the outcome
 * through three observable flags, and it reads and writes the draft in the shared NewProductStore.
 * It also turns the use case's current category selection into a display label and a metrics
 * event. The selection itself lives in the use case; this class only reads it.
 */
package com.landeto.polaris.ui.screens.addProduct

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.livedata.LiveEvent
import com.landeto.polaris.components.api.products.NewProductStore
import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.domain.metrics.models.Event
import com.landeto.polaris.domain.product.models.NewProduct
import com.landeto.polaris.ui.screens.addProduct.components.ProductCategoriesUseCase
import kotlinx.coroutines.launch

class AddProductDetailsViewModel(
    private val metricsWriter: MetricsWriter,
    private val newProductStore: NewProductStore,
    private val categoriesUseCase: ProductCategoriesUseCase
) : ViewModel() {

    private val _categoryText = MutableLiveData<String>()
    val categoryText: LiveData<String> = _categoryText

    /**
     * Unlike the two flags below, this is a LiveEvent and has no initial value.
     */
    private val _finishedLoadingSuccess = LiveEvent<Boolean>()
    val finishedLoadingSuccess: LiveData<Boolean> = _finishedLoadingSuccess

    /**
     * Starts false, is set to true when loading fails and is reset to false when a later load
     * succeeds.
     */
    private val _finishedLoadingError = MutableLiveData(false)
    val finishedLoadingError: LiveData<Boolean> = _finishedLoadingError

    /**
     * This is only ever set to true; a later non-empty load does not reset it.
     */
    private val _finishedLoadingEmptyCategories = MutableLiveData(false)
    val finishedLoadingEmptyCategories: LiveData<Boolean> = _finishedLoadingEmptyCategories

    fun writeMetricsEvent(event: Event, properties: Map<String, String>? = null) {
        metricsWriter.writeEvent(event, properties)
    }

    fun saveProductToStore(newProduct: NewProduct) {
        newProductStore.setProduct(newProduct)
    }

    fun getProductFromStore(): NewProduct? {
        return newProductStore.product
    }

    fun getCategoriesList() {
        viewModelScope.launch {
            // Any result other than Success counts as an error. Success clears the error flag
            // whether or not the list is empty, so a failure followed by an empty success leaves
            // error false and empty-categories true.
            when (val result = categoriesUseCase.getCategoryList()) {
                is GDResult.Success -> {
                    _finishedLoadingError.postValue(false)
                    if (result.value.isEmpty()) {
                        _finishedLoadingEmptyCategories.postValue(true)
                    } else {
                        _finishedLoadingSuccess.postValue(true)
                    }
                }
                else -> {
                    _finishedLoadingError.postValue(true)
                }
            }
        }
    }

    fun onCategoriesSelected() {
        // joinToString uses its default ", " separator, so names A and B become "A, B". An empty
        // selection yields an empty label, which is also sent as the metrics property. Assigning
        // .value directly means this must be called on the main thread.
        val categoriesSelectedText = categoriesUseCase.selectedCategoriesNames.joinToString()
        _categoryText.value = categoriesSelectedText

        metricsWriter.writeEvent(
            Event.ADD_PRODUCT_DETAILS_CATEGORIES_BOTTOM_SHEET_DONE_TAPPED,
            mapOf(
                "categories" to categoriesSelectedText
            )
        )
    }
}
