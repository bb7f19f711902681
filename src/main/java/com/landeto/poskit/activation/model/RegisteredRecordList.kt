package com.landeto.poskit.activation.model

import java.io.Serializable

/**
 * Used to store information about the registered business/store combinations on a specific device.
 *
 * @param set set of RegisteredRecordItems. Default of value empty set
 */
data class RegisteredRecordList(
    val set: MutableSet<RegisteredRecordItem> = mutableSetOf()
) : Serializable
