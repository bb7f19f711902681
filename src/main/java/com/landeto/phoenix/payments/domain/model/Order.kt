/*
 * An order with its id, items and amounts, parcelable so the whole order can be passed between
 * Android components.
 */
package com.landeto.phoenix.payments.domain.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class Order(
    val id: String,
    val items: List<OrderItem>,
    val amounts: OrderAmounts
) : Parcelable
