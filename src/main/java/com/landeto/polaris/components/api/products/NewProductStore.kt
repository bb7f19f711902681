/*
 * Keeps an in-progress product draft and its chosen image URI in the setting store, and wipes
 * both, along with the selected categories, whenever the session state reports SignedOut. Absence
 * is encoded with default values: the draft setting defaults to a product with a sentinel tax
 * category, and the image setting defaults to an empty string. The getters turn these defaults
 * back into null.
 */
package com.landeto.polaris.components.api.products

import android.net.Uri
import com.landeto.gdkitx.settingstore.Setting
import com.landeto.gdkitx.settingstore.SettingStore
import com.landeto.polaris.domain.auth.SessionState
import com.landeto.polaris.domain.product.models.NewProduct
import com.landeto.polaris.ui.screens.addProduct.components.ProductCategoriesUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class NewProductStore(
    val settingStore: SettingStore,
    val sessionState: SessionState,
    val categoriesUseCase: ProductCategoriesUseCase,
    coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO),
) {
    init {
        coroutineScope.launch {
            sessionState.stateChanged.collect {
                if (it.second == SessionState.State.SignedOut) {
                    clearProduct()
                }
            }
        }
    }

    val product: NewProduct?
        get() {
            val product = settingStore._value(newProductSetting, NewProduct::class)
            // A stored product with tax category -1000 matches the setting's default, meaning
            // nothing was saved, so it reads as null. A real draft carrying that value would also
            // read as null.
            return if (product.taxCategory == FAKE_TAX_CATEGORY) {
                null
            } else {
                product
            }
        }

    fun setProduct(product: NewProduct) {
        settingStore.update(newProductSetting, product)
    }

    fun clearProduct() {
        // Removing both keys makes later reads fall back to the defaults, which product and
        // getImageUri report as null.
        settingStore._remove(newProductSetting, NewProduct::class)
        settingStore._remove(newImageUri, String::class)
        categoriesUseCase.clearSelectedCategories()
    }

    companion object {

        private const val FAKE_TAX_CATEGORY: Int = -1000

        private const val NEW_PRODUCT_KEY: String = "new_product"
        private const val URI_KEY: String = "new_image_uri"

        val newProductSetting: Setting<NewProduct> = Setting(
            NEW_PRODUCT_KEY,
            NewProduct(
                type = "",
                name = "",
                taxCategory = FAKE_TAX_CATEGORY,
            )
        )

        val newImageUri: Setting<String> = Setting(URI_KEY, "")
    }

    fun saveImageUri(uri: Uri) {
        settingStore.update(newImageUri, uri.toString())
    }

    fun getImageUri(): Uri? {
        val uri = settingStore._value(newImageUri, String::class)
        // The empty default means no URI was saved, so the method returns null rather than an
        // empty Uri.
        return if (uri.isNotEmpty()) {
            Uri.parse(uri)
        } else {
            null
        }
    }
}
