package com.landeto.poskit.business.model

import java.util.UUID

/**
 * Identifies a business by its UUID, or [Undefined] when no valid id is known.
 */
sealed class BusinessId {

    object Undefined : BusinessId() {
        override fun toString(): String = "BusinessId.Undefined"
    }

    class ID(val uuid: UUID) : BusinessId() {
        override fun toString(): String = uuid.toString()

        /**
         * Equality and hash use only the uuid, so two ID instances holding the same UUID compare
         * equal.
         */
        override fun equals(other: Any?): Boolean {
            return other is ID && uuid == other.uuid
        }

        override fun hashCode(): Int {
            return uuid.hashCode()
        }
    }
}
