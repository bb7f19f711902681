/*
 * Offers a case-insensitive substring test, a SHA-256 hex digest and AES decryption of int-encoded
 * bytes with a key taken from BuildConfig. The methods share no state and can be called in any
 * order.
 */
package com.landeto.polaris.helpers

import com.landeto.polaris.BuildConfig

import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

import kotlin.jvm.JvmStatic

object StringHelper {

    // Scans backwards, checking the first character before a full case-insensitive region match
    fun containsIgnoreCase(src: String, what: String): Boolean {
        if (what.isEmpty()) {
            return true
        }
        val firstLowerChar = what[0].lowercaseChar()
        val firstUpperChar = what[0].uppercaseChar()

        // Starts at the last index where what still fits; if what is longer than src, i begins
        // negative, the loop is skipped and the result is false.
        var i = src.length - what.length
        while (i >= 0) {
            val ch = src[i]
            if (ch == firstLowerChar || ch == firstUpperChar) {
                if (
                    src.regionMatches(
                        thisOffset = i, other = what, 0, length = what.length, ignoreCase = true
                    )
                ) {
                    return true
                }
            }
            i--
        }
        return false
    }

    fun getSHA256(input: String): String {
        return try {
            val messageDigest = MessageDigest.getInstance("SHA-256")
            messageDigest.reset()
            val inputBytes = input.toByteArray()
            val inputHash = messageDigest.digest(inputBytes)
            // Signum 1 keeps the value positive, and %064x pads with leading zeros, so a digest
            // beginning with byte 0x00 still gives 64 hex digits.
            val inputBigInt = BigInteger(1, inputHash)
            "%064x".format(inputBigInt)
        } catch (e: NoSuchAlgorithmException) {
            ""
        }
    }

    // Decrypts an int-per-byte AES payload with the key stored in BuildConfig
    @JvmStatic
    fun decryptBuildConfig(input: IntArray): String {
        val key = SecretKeySpec(
            BuildConfig.E.map { it.toByte() }.toByteArray(),
            "AES"
        )
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding").apply {
            init(Cipher.DECRYPT_MODE, key)
        }
        // Each int keeps only its low 8 bits, so 200 becomes the byte -56 with the same bit
        // pattern.
        val byteArray = input.map { it.toByte() }.toByteArray()
        val result = cipher.doFinal(byteArray)
        return String(result)
    }
}
