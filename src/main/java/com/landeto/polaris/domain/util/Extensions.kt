/*
 * Boolean invocation runs a block only when true; strings truncate to a limit.
 */
package com.landeto.polaris.domain.util

operator fun Boolean.invoke(block: () -> Unit) {
    if (this) block()
}

fun String.limitLength(maxLength: Int): String =
    if (this.length > maxLength) substring(0, maxLength.coerceAtLeast(0)) else this
