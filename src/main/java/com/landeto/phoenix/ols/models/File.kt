/*
 * Serializable file record; every field is nullable and defaults to null.
 */
package com.landeto.phoenix.ols.models

class File(
    val name: String? = null,
    val type: String? = null,
    val description: String? = null,
    val size: Int? = null,
    val objectKey: String? = null
) : java.io.Serializable
