/*
 * Describes one category; Gson reads parentId from the JSON key parent_id and the other fields by
 * their own names.
 */
package com.landeto.polaris.domain.product.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Category(
    val permalink: String,
    val name: String,
    @SerializedName("parent_id") val parentId: Int,
    val order: Int,
    val createdOn: Int,
    val modifiedOn: Int,
    val uuid: String
) : Serializable
