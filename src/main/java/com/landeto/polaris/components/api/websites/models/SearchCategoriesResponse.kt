/*
 * Holds a category search result whose JSON "result" array becomes a list of id and name pairs,
 * each convertible to the domain Category.
 */
package com.landeto.polaris.components.api.websites.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import com.landeto.polaris.domain.website.models.Category as CategoryModel

open class SearchCategoriesResponse {
    /**
     * Starts empty, so a response with no "result" field still gives a non-null list.
     */
    @SerializedName("result")
    var categories: List<Category> = emptyList()

    data class Category(
        @SerializedName("id")
        var categoryId: String,

        @SerializedName("name")
        var categoryName: String
    ) : Serializable {
        fun toCategoryModel() = CategoryModel(categoryId, categoryName)
    }
}
