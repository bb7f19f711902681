/*
 * Serializable asset record; width, height and size are optional and default to null.
 */
package com.landeto.phoenix.ols.models

data class Asset(
    val type: AssetType,
    val contentType: String,
    val name: String,
    val url: String,
    val thumbnail: String,
    val width: Int? = null,
    val height: Int? = null,
    val size: Int? = null
) : java.io.Serializable
