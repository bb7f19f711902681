package com.landeto.poskit.payment.usecase

import android.util.Patterns

/**
 * True when the text is an email address a receipt can be sent to.
 */
class ValidateEmailUseCase {
    operator fun invoke(text: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches()
}
