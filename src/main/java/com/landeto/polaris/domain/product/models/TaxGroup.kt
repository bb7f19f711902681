/*
 * Describes a tax group by id and name, with an optional default flag.
 */
package com.landeto.polaris.domain.product.models

import java.io.Serializable

data class TaxGroup(
    val id: Int? = null,
    val name: String? = null,
    val default: Boolean? = null
) : Serializable
