/*
 * Rates a password only by its character count, giving one of five strength levels. Anything
 * shorter than nine characters is rejected as InvalidPassword but still reports its strength.
 */
package com.landeto.polaris.domain.auth.interactors

class ValidatePasswordRequirements constructor () {

    sealed class PasswordStrength {
        object VeryWeak: PasswordStrength()
        object Weak: PasswordStrength()
        object Moderate: PasswordStrength()
        object Strong: PasswordStrength()
        object VeryStrong: PasswordStrength()
    }

    data class Request(val password: String)

    sealed class Result {
        class Success(val strength: PasswordStrength): Result()
        class InvalidPassword(val strength: PasswordStrength): Result()
    }

    operator fun invoke(request: Request): Result {
        val passwordLength = request.password.length

        // The ranges are checked in order and leave no gaps: an empty password is VeryWeak, length
        // 8 gives InvalidPassword(Moderate), length 9 gives Success(Strong), and 11 or more falls
        // through to VeryStrong.
        return if (passwordLength in 0..2) Result.InvalidPassword(PasswordStrength.VeryWeak)
            else if (passwordLength in 3..4) Result.InvalidPassword(PasswordStrength.Weak)
            else if (passwordLength in 5..8) Result.InvalidPassword(PasswordStrength.Moderate)
            else if (passwordLength in 9..10) Result.Success(PasswordStrength.Strong)
            else Result.Success(PasswordStrength.VeryStrong)
    }

}
