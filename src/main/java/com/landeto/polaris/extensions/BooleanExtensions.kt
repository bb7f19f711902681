/*
 * Picks one of two values by a Boolean; the Int form defaults false to 0.
 */
package com.landeto.polaris.extensions

fun Boolean.map(trueValue: Int): Int = map(trueValue, 0)

fun <T> Boolean.map(
    trueValue: T,
    falseValue: T
): T {
    return when (this) {
        true -> trueValue
        else -> falseValue
    }
}
