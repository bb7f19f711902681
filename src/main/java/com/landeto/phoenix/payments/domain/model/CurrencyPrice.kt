/*
 * Holds a price as a Long; as a plain class, two instances compare equal only if they are the same
 * object.
 */
package com.landeto.phoenix.payments.domain.model

import androidx.annotation.Keep

@Keep
class CurrencyPrice(
    val value: Long
)
