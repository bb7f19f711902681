package com.landeto.poskit.payment.utils.reader

/**
 * EMV tag 9F34 (Cardholder Verification Method Results): byte 1 is the method performed (low six
 * bits), byte 2 its condition, byte 3 the outcome (0 unknown, 1 failed, 2 successful).
 */
internal class CVMResults private constructor(private val method: Int?, private val result: Int?) {

    /**
     * Whether the cardholder must sign; null when the tag holds fewer than three bytes.
     */
    val isSignatureRequired: Boolean?
        get() = method?.let { it in SIGNATURE_METHODS && result != RESULT_FAILED }

    companion object {
        private const val RESULT_FAILED = 1

        // 0x03 plaintext PIN and signature, 0x05 enciphered PIN and signature, 0x1E signature.
        private val SIGNATURE_METHODS = setOf(0x03, 0x05, 0x1E)

        fun parseCVMResults(bytes: ByteArray): CVMResults =
            if (bytes.size < 3) CVMResults(null, null)
            else CVMResults(bytes[0].toInt() and 0x3F, bytes[2].toInt() and 0xFF)
    }
}
