/*
 * Derives a lowercase language and a US check from a code like "en-US".
 */
package com.landeto.polaris.models

import java.util.Locale

data class Market(val code: String) {
    val languageCode: String
        get() = code.substring(0, 2).lowercase(Locale.ROOT)

    val isUSA: Boolean
        get() = code.endsWith("-US")
}
