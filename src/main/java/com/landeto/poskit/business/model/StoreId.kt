/*
 * A store identifier is either a parsed UUID or the single Undefined marker.
 */
package com.landeto.poskit.business.model

import java.util.UUID

sealed class StoreId {
    object Undefined : StoreId() {
        override fun toString(): String = "StoreId.Undefined"
    }

    class ID(val uuid: UUID) : StoreId() {
        override fun toString(): String = uuid.toString()
        /**
         * Equality and hashing use only the UUID, so two separately built IDs for the same value
         * match.
         */
        override fun equals(other: Any?): Boolean = other is ID && uuid == other.uuid
        override fun hashCode(): Int = uuid.hashCode()
    }
}
