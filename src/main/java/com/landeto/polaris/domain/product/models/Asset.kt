/*
 * Describes one image or video asset; width, height and size default to null.
 */
package com.landeto.polaris.domain.product.models

import java.io.Serializable

data class Asset(
    val type: AssetType,
    val contentType: String,
    val name: String,
    val url: String,
    val thumbnail: String,
    val width: Int? = null,
    val height: Int? = null,
    val size: Int? = null
) : Serializable
