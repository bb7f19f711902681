/*
 * Holds a mutable locale that ignores every assignment when built with shouldUpdate false, keeping
 * the initial value.
 */
package com.landeto.polaris.helpers

import java.util.Locale

class LocaleHelper(
    locale: Locale = Locale.getDefault(),
    private val shouldUpdate: Boolean = true,
) {
    var locale: Locale = locale
        set(newLocale) {
            if (shouldUpdate) {
                field = newLocale
            }
        }
}
