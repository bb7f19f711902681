/*
 * Wraps an amount held as a Long, parcelable so it can go into Android bundles.
 */
package com.landeto.phoenix.payments.domain.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class CurrencyAmount(
    val value: Long
) : Parcelable
