/*
 * Describes text without holding a Context: a resource id with format arguments, a literal, two
 * joined parts, or nothing.
 */
package com.landeto.phoenix.payments.util

sealed class DehydratedString {

    class Resource(
        val stringId: Int,
        vararg val args: Any
    ) : DehydratedString()

    class Regular(val value: String) : DehydratedString()

    class Composite(
        val first: DehydratedString,
        val second: DehydratedString
    ) : DehydratedString()

    object Empty : DehydratedString()
}
