package com.landeto.poskit.payment.utils

import co.belvino.api.model.CardType

/**
 * Card brands recognised from the leading digits of the card number (the BIN).
 */
internal enum class CreditCardType(private val binPrefix: Regex) {
    VISA(Regex("^4")),
    MASTERCARD(Regex("^(5[1-5]|222[1-9]|22[3-9]|2[3-6]|27[01]|2720)")),
    AMEX(Regex("^3[47]")),
    DISCOVER(Regex("^(6011|65|64[4-9]|622)")),
    JCB(Regex("^35(2[89]|[3-8])")),
    DINERS(Regex("^3(0[0-5]|[689])"));

    companion object {
        /**
         * The card type for a BIN, or null when the BIN is missing or matches no known brand.
         */
        fun cardTypeByFirst6(bin: String?): CardType? {
            val brand = values().firstOrNull { bin != null && it.binPrefix.containsMatchIn(bin) } ?: return null
            return CardType.values().firstOrNull { it.name == brand.name }
        }
    }
}
