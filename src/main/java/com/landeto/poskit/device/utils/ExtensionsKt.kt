@file:JvmName("ExtensionsKt")

package com.landeto.poskit.device.utils

import java.math.BigDecimal

// Reads the value as an amount with two implied decimal places.
internal fun Long.toBBAmount() = BigDecimal.valueOf(this, 2).toDouble()
