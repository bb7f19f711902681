/*
 * Turns a string into a StoreId, giving Undefined for null, empty or malformed text.
 */
@file:JvmName("StoreIdKt")

package com.landeto.poskit.business.model

import java.util.UUID

fun String?.toStoreId(): StoreId {
    return if (this.isNullOrEmpty()) {
        StoreId.Undefined
    } else {
        try {
            StoreId.ID(UUID.fromString(this))
        } catch (e: Exception) {
            StoreId.Undefined
        }
    }
}
