package com.landeto.phoenix.payments.util

import java.util.Locale

object Utils {
    /**
     * Turns a filter label into the key it is looked up by, so "Pay links" and " pay LINKS" match.
     */
    fun translateFilterSourceString(source: String): String = source.trim().lowercase(Locale.ROOT)
}
