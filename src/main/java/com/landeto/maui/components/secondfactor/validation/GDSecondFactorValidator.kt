package com.landeto.maui.components.secondfactor.validation

/**
 * Accepts codes of exactly six digits, as sent by text message, authenticator apps and
 * verification (TAC) messages.
 */
class GDSecondFactorValidator : SecondFactorValidator {
    override fun validate(code: String): Boolean = code.length == CODE_LENGTH && code.all { it.isDigit() }

    private companion object {
        const val CODE_LENGTH = 6
    }
}
