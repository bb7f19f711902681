/*
 * Tax total, subtotal and net total of an order, each a Long, parcelable with the order.
 */
package com.landeto.phoenix.payments.domain.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class OrderAmounts(
    val taxTotal: Long,
    val subtotal: Long,
    val netTotal: Long
) : Parcelable
