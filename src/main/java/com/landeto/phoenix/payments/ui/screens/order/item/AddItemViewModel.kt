/*
 * Backs an add-item screen for one product. When productId is non-null, it pairs the current
 * order's item for that product with the product flow. Each pair goes through
 * productOrderItemMapper into a ProductUI, whose fields are posted to LiveData. Variant choices
 * sit in selectedVariants: they are seeded from an existing order item, then changed by
 * onSingleVariantSelected. addProductToCart sends the last loaded product, quantity, notes and
 * choices to the use case and then signals close, while cancel only signals close.
 */
package com.landeto.phoenix.payments.ui.screens.order.item

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.landeto.gdkitx.livedata.LiveEvent
import com.landeto.phoenix.payments.domain.helpers.CoroutineDispatcherProvider
import com.landeto.phoenix.payments.domain.model.OrderItem
import com.landeto.phoenix.payments.domain.model.Product
import com.landeto.phoenix.payments.domain.order.OrderRepo
import com.landeto.phoenix.payments.domain.order.usecase.AddOrUpdateOrderItemUseCase
import com.landeto.phoenix.payments.domain.product.ProductsRepository
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch

class AddItemViewModel(
    productId: String?,
    private val orderRepo: OrderRepo,
    private val addOrUpdateOrderItemUseCase: AddOrUpdateOrderItemUseCase,
    private val productsRepository: ProductsRepository,
    private val productOrderItemMapper: ProductOrderItemMapper,
    private val dispatcherProvider: CoroutineDispatcherProvider
) : ViewModel() {

    companion object {
        const val PARAM_PRODUCT_ID = "productId"
    }

    /**
     * Set inside the zip lambda on each product emission. Until one arrives, addProductToCart does
     * nothing.
     */
    private var product: Product? = null

    private val _productName = MutableLiveData<String>()
    val productName: LiveData<String> = _productName

    private val _productAmount = MutableLiveData<String>()
    val productAmount: LiveData<String> = _productAmount

    private val _productPreview = MutableLiveData<String>()
    val productPreview: LiveData<String> = _productPreview

    private val _productDescription = MutableLiveData<String>()
    val productDescription: LiveData<String> = _productDescription

    private val _productVariants = MutableLiveData<List<ProductVariantUI>>()
    val productVariants: LiveData<List<ProductVariantUI>> = _productVariants

    /**
     * One-shot event, posted after a successful add or on cancel.
     */
    private val _closeScreenLiveData = LiveEvent<Unit>()
    val closeScreenLiveData: LiveData<Unit> = _closeScreenLiveData

    /**
     * Screen-editable fields, overwritten by updateProductFields on every emission.
     */
    val itemNotes = MutableLiveData<String>()
    val quantity = MutableLiveData<Int>()

    /**
     * Maps a variant id to its chosen variation ids. This same map instance is handed to the
     * mapper and the use case.
     */
    private val selectedVariants = mutableMapOf<String, List<String>>()

    init {
        // A null productId loads nothing, so product stays null and adding to cart is a no-op.
        productId?.let {
            viewModelScope.launch(dispatcherProvider.default) {
                // Pairs the order's entry for this product (if any) with the product itself
                val orderItemFlow = orderRepo.getOrderFlow()
                    .map { order -> order.items.firstOrNull { orderItem -> orderItem.productId == it } }
                    .onEach {
                        // Runs before zip combines the pair, so choices from an existing order
                        // item are already in the map when the mapper reads it.
                        setSelectedVariants(it)
                    }
                val productFlow = productsRepository.getProduct(it)
                // zip pairs the nth order emission with the nth product emission and stops when
                // either flow ends.
                val productUiFlow = orderItemFlow.zip(productFlow) { orderItem, productVal ->
                    product = productVal
                    return@zip productVal?.let {
                        productOrderItemMapper.map(
                            productVal,
                            orderItem,
                            selectedVariants
                        )
                    }
                }
                // collectLatest cancels handling of an older pair when a newer one arrives.
                productUiFlow.collectLatest { product ->
                    if (product != null) updateProductFields(product)
                }
            }
        }
    }

    private fun setSelectedVariants(orderItem: OrderItem?) {
        // Seeds only while the map is empty, so earlier picks win: a chosen size of small stays
        // even if the order item says large.
        if (selectedVariants.isEmpty() && orderItem != null) {
            orderItem.selectedVariants?.associateBy({ it.id }, { feature -> feature.variations.map { it.id } })
                ?.let { selectedVariantsFromOrderItem ->
                    selectedVariants.putAll(selectedVariantsFromOrderItem)
                }
        }
    }

    private fun updateProductFields(product: ProductUI) {
        _productName.postValue(product.name)
        _productDescription.postValue(product.description)
        _productPreview.postValue(product.imageUrl)
        _productAmount.postValue(product.amount)
        quantity.postValue(product.quantity)
        itemNotes.postValue(product.notes)
        // Null variants keep the previously posted list.
        product.variants?.let {
            _productVariants.postValue(it)
        }
    }

    fun onSingleVariantSelected(variantId: String, variationId: String) {
        // Replaces any earlier choice for this variant with this single variation.
        selectedVariants[variantId] = listOf(variationId)
    }

    fun addProductToCart() {
        viewModelScope.launch(dispatcherProvider.default) {
            product?.let {
                // Falls back to quantity 1 and empty notes when the screen has set neither.
                addOrUpdateOrderItemUseCase.invoke(
                    it,
                    quantity.value ?: 1,
                    itemNotes.value ?: "",
                    selectedVariants
                )
                _closeScreenLiveData.postValue(Unit)
            }
        }
    }

    fun cancel() {
        _closeScreenLiveData.postValue(Unit)
    }
}
