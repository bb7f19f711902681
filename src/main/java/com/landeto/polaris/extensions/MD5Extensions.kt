package com.landeto.polaris.extensions

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * Converts a string to an MD5 hash and formats that hash into a 5-part GUID.
 */
fun String.toMD5Guid(): String {
    return try {
        val md5Bytes = MessageDigest.getInstance("MD5").apply {
            update(toByteArray())
        }.digest()
        // Each byte is masked to 0..255 and written as two lowercase hex digits, giving 32
        // characters.
        val hashStr = md5Bytes.fold("") { acc, byte -> acc + "%02x".format(0xFF and byte.toInt()) }

        // Splits the 32 digits 8-4-4-4-12 into a GUID-shaped string.
        listOf(
            hashStr.slice(0..7),
            hashStr.slice(8..11),
            hashStr.slice(12..15),
            hashStr.slice(16..19),
            hashStr.slice(20..31)
        ).joinToString(separator = "-")
    } catch (e: NoSuchAlgorithmException) {
        throw IllegalStateException("MD5 not available")
    }
}
