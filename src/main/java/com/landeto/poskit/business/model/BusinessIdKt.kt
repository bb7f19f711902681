/*
 * Converts strings and Business objects into BusinessId values.
 */
@file:JvmName("BusinessIdKt")

package com.landeto.poskit.business.model

import co.belvino.api.model.Business
import java.util.UUID

fun String?.toBusinessId(): BusinessId {
    // Null or empty input becomes Undefined without attempting a parse.
    if (isNullOrEmpty()) return BusinessId.Undefined
    return try {
        BusinessId.ID(UUID.fromString(this))
    } catch (e: Exception) {
        // Any parse failure, such as "abc", also yields Undefined.
        BusinessId.Undefined
    }
}

val Business.businessId: BusinessId
    get() = BusinessId.ID(id)
