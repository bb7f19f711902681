package com.landeto.poskit.payment.usecase

import android.util.Patterns

/**
 * True when the text is a phone number an SMS receipt can be sent to: phone characters only, with
 * 10 to 15 digits.
 */
class ValidatePhoneUseCase {
    operator fun invoke(text: String): Boolean =
        Patterns.PHONE.matcher(text.trim()).matches() && text.count { it.isDigit() } in 10..15
}
