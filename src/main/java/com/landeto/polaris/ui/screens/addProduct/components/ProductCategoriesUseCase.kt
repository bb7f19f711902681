/*
 * Fetches a website's product categories and keeps them in memory so the screen can list names,
 * track which ones the user picked, and translate between names, permalinks and uuids. The website
 * id is read once at construction. getCategoryList must succeed before the lookup methods return
 * anything, because they all search the cached list, which stays empty until then.
 */
package com.landeto.polaris.ui.screens.addProduct.components

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.logger.DefaultLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.polaris.components.api.websites.SelectedWebsiteStore
import com.landeto.polaris.domain.product.ProductGateway
import com.landeto.polaris.domain.product.ProductRepository
import com.landeto.polaris.domain.product.models.Category

class ProductCategoriesUseCase(
    selectedWebsiteStore: SelectedWebsiteStore,
    private val productRepository: ProductRepository,
    val logger: Logger
) {
    /**
     * If this is null or blank, every getCategoryList call fails without reaching the repository.
     */
    private val id = selectedWebsiteStore.getSelectedWebsite()?.websiteId

    private var categories: List<Category> = emptyList()
    fun getCategoriesNames(): List<String> {
        return categories.map { it.name }
    }

    var selectedCategoriesNames: List<String> = emptyList()

    fun getSelectedCategoryPermalinks(): List<String> {
        // Matching is by name, so each category whose name is selected adds its permalink in cache
        // order rather than in selection order.
        return categories.filter { selectedCategoriesNames.contains(it.name) }.map { it.permalink }
    }

    suspend fun getCategoryList(): GDResult<List<Category>> {
        return if (id.isNullOrBlank()) {
            GDResult.Failure("Website ID is null")
        } else {
            when (val result = productRepository.fetchCategories(id)) {
                is ProductGateway.CategoriesResult.Failure -> {
                    logger.log(
                        DefaultLogMessage(
                            LogLevel.ERROR,
                            "Failure fetching categories. Result: $result"
                        )
                    )
                    GDResult.Failure(result.exception)
                }
                is ProductGateway.CategoriesResult.CategoriesSuccess -> {
                    // Only a success replaces the cache, so a failure leaves the previous list in
                    // place.
                    categories = result.categories
                    logger.log(
                        DefaultLogMessage(
                            LogLevel.INFO,
                            "Success fetching categories. Result: $result"
                        )
                    )
                    GDResult.Success(result.categories)
                }
                else -> GDResult.Failure("Unknown exception")
            }
        }
    }

    fun onCategoriesSelected(categoryNameList: List<String>) {
        selectedCategoriesNames = categoryNameList
    }

    fun clearSelectedCategories() {
        selectedCategoriesNames = listOf()
    }

    /**
     * Also overwrites the selection with the matched names and returns them joined by commas. For
     * example, permalinks matching Shoes and Hats give "Shoes, Hats", and unmatched permalinks are
     * dropped. Null returns an empty string and leaves the selection unchanged.
     */
    fun getCategoryNamesFromPermalinks(permalinks: List<String>?): String {
        if (permalinks == null) return ""
        val categoryNames = categories.filter { permalinks.contains(it.permalink) }.map { it.name }
        selectedCategoriesNames = categoryNames
        return categoryNames.joinToString()
    }

    fun getCategoryUuidFromName(categoryName: String): String? {
        return categories.firstOrNull { it.name == categoryName }?.uuid
    }
}
