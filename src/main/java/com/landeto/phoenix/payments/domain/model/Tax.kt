/*
 * Holds one tax line, where rate and amount may each be absent.
 */
package com.landeto.phoenix.payments.domain.model

import java.io.Serializable

data class Tax(
    val id: String,
    val name: String,
    val rate: Double?,
    val amount: Long?,
    val description: String
) : Serializable
