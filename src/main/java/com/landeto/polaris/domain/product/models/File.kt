/*
 * Holds file metadata in which every field is nullable and defaults to null.
 */
package com.landeto.polaris.domain.product.models

import java.io.Serializable

data class File(
    val name: String? = null,
    val type: String? = null,
    val description: String? = null,
    val size: Int? = null,
    val objectKey: String? = null
) : Serializable
