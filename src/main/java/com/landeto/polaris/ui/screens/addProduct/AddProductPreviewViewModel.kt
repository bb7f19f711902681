/*
 * Drives the add-product preview screen by saving a new product to the selected website's shop,
 * loading and reporting product categories, and opening the website's products page after a save.
 * The selected website is read once from SelectedWebsiteStore; its id is used by addProduct and
 * the whole model by onSuccessfulSave. Each result is exposed to the screen through its own
 * LiveData: saving progress, save outcome, save error and the category-loading outcome. The draft
 * product is kept in the shared NewProductStore, and metric events go through MetricsWriter.
 */
package com.landeto.polaris.ui.screens.addProduct

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.livedata.LiveEvent
import com.landeto.gdkitx.logger.DefaultLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.polaris.components.api.products.NewProductStore
import com.landeto.polaris.components.api.websites.SelectedWebsiteStore
import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.domain.metrics.models.Event
import com.landeto.polaris.domain.product.ProductGateway
import com.landeto.polaris.domain.product.ProductRepository
import com.landeto.polaris.domain.product.models.NewProduct
import com.landeto.polaris.helpers.WebviewHelper
import com.landeto.polaris.models.WebsiteModel
import com.landeto.polaris.providers.UrlProvider
import com.landeto.polaris.ui.screens.addProduct.components.ProductCategoriesUseCase
import kotlinx.coroutines.launch

class AddProductPreviewViewModel(
    private val productRepository: ProductRepository,
    private val logger: Logger,
    private val urlProvider: UrlProvider,
    private val metricsWriter: MetricsWriter,
    private val newProductStore: NewProductStore,
    private val categoriesUseCase: ProductCategoriesUseCase,
    selectedWebsiteStore: SelectedWebsiteStore
) : ViewModel() {
    /**
     * Both values are read once at construction, so a website selected later is not seen by
     * addProduct or onSuccessfulSave.
     */
    private val id: String? = selectedWebsiteStore.getSelectedWebsite()?.websiteId
    private val website: WebsiteModel? = selectedWebsiteStore.getSelectedWebsite()

    private val _categoryText = MutableLiveData<String>()
    val categoryText: LiveData<String> = _categoryText

    /**
     * Success and saving results are LiveEvent values, while the error and empty-category flags
     * are plain MutableLiveData.
     */
    private val _finishedLoadingSuccess = LiveEvent<Boolean>()
    val finishedLoadingSuccess: LiveData<Boolean> = _finishedLoadingSuccess

    /**
     * These two flags start false and are only ever set to true in this class, never reset.
     */
    private val _finishedLoadingError = MutableLiveData(false)
    val finishedLoadingError: LiveData<Boolean> = _finishedLoadingError

    private val _finishedLoadingEmptyCategories = MutableLiveData(false)
    val finishedLoadingEmptyCategories: LiveData<Boolean> = _finishedLoadingEmptyCategories

    private val _finishedSaving = LiveEvent<Boolean>()
    val finishedSaving: LiveData<Boolean> = _finishedSaving

    private val _saveProductError = MutableLiveData<SaveProductError>()
    val saveProductError: LiveData<SaveProductError> = _saveProductError

    private val _savingProduct = MutableLiveData<Boolean>()
    val savingProduct: LiveData<Boolean> = _savingProduct

    fun addProduct(product: NewProduct) {
        // Untracked inventory is left out of the saved product
        val productToSave = product.inventory?.takeIf { !it.tracking }?.let {
            // For example, inventory with tracking false yields a copy with inventory null, while
            // tracking true or a null inventory keeps the product as given.
            product.copy(inventory = null)
        } ?: product

        // Set before the id check so that both the save path and the no-website path are
        // responsible for clearing it.
        _savingProduct.value = true

        // When no website is selected, no save is started, the saving flag is cleared and
        // saveProductError is set to GenericError.
        id?.let { shopId ->
            viewModelScope.launch {
                // The product is saved under the selected website's id, which serves as the shop
                // id.
                val result = productRepository.addProduct(productToSave, shopId)
                when (result) {
                    is ProductGateway.AddProductResult.AddProductSuccess -> {
                        logger.log(
                            DefaultLogMessage(
                                LogLevel.INFO,
                                "Success adding product. Result: $result"
                            )
                        )
                        _finishedSaving.postValue(true)
                    }
                    is ProductGateway.AddProductResult.Failure -> {
                        logger.log(
                            DefaultLogMessage(
                                LogLevel.ERROR,
                                "Failure adding product. Result: $result"
                            )
                        )
                        // A failure caused by ProductGateway.ProductExists maps to SkuExists; any
                        // other failure maps to GenericError.
                        _saveProductError.value =
                            if (result.exception is ProductGateway.ProductExists) {
                                SaveProductError.SkuExists
                            } else {
                                SaveProductError.GenericError
                            }
                    }
                }

                // Runs after either result branch, so the saving flag is cleared once the
                // repository call returns.
                _savingProduct.value = false
            }
        } ?: run {
            _saveProductError.value = SaveProductError.GenericError
            _savingProduct.value = false
        }
    }

    fun writeMetricsEvent(event: Event, properties: Map<String, String>? = null) {
        metricsWriter.writeEvent(event, properties)
    }

    /**
     * Does nothing when no website was selected. Otherwise the activity must be an
     * AppCompatActivity, and a null websiteId or homepageId makes checkNotNull throw
     * IllegalStateException. FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing instance
     * of the target.
     */
    fun onSuccessfulSave(activity: Activity) {
        website?.let { site ->
            WebviewHelper.launchSubNav(
                activity as AppCompatActivity,
                checkNotNull(site.websiteId),
                checkNotNull(site.homepageId),
                metricsWriter,
                urlProvider.OLS_PRODUCTS(site.websiteId),
                intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
        }
    }

    /**
     * The draft product is read from and written to NewProductStore rather than kept in this
     * ViewModel.
     */
    fun getProductFromStore(): NewProduct? = newProductStore.product

    fun saveProductToStore(product: NewProduct) {
        newProductStore.setProduct(product)
    }

    /**
     * Each call posts exactly one flag: a Success with an empty list sets the empty flag, a
     * non-empty Success fires the success event, and any non-Success result sets the error flag.
     */
    fun getCategoriesList() {
        viewModelScope.launch {
            val output = categoriesUseCase.getCategoryList()
            if (output is GDResult.Success) {
                if (output.value.isEmpty()) {
                    _finishedLoadingEmptyCategories.postValue(true)
                } else {
                    _finishedLoadingSuccess.postValue(true)
                }
            } else {
                _finishedLoadingError.postValue(true)
            }
        }
    }

    fun onCategoriesSelected() {
        val categories = categoriesUseCase.selectedCategoriesNames
        // joinToString uses ", " by default, so ["Shoes", "Hats"] becomes "Shoes, Hats", and no
        // selection gives an empty string. The same text is sent as the categories metrics
        // property.
        val text = categories.joinToString()
        _categoryText.value = text
        metricsWriter.writeEvent(
            Event.ADD_PRODUCT_DETAILS_CATEGORIES_BOTTOM_SHEET_DONE_TAPPED,
            mapOf("categories" to text)
        )
    }

    /**
     * Lists the save errors the screen may receive; addProduct sets only SkuExists and
     * GenericError.
     */
    sealed class SaveProductError {
        object SkuExists : SaveProductError()
        object GenericError : SaveProductError()
        object NoPrice : SaveProductError()
        object NoTitle : SaveProductError()
    }
}
