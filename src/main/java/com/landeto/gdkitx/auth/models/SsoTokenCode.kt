package com.landeto.gdkitx.auth.models

/**
 * The "code" of a token response: positive codes are successes, the others errors.
 */
enum class SsoTokenCode(val value: Int) {
    SUCCESS(1),
    SECOND_FACTOR_REQUIRED(2),
    VERIFICATION_REQUIRED(3),
    INCORRECT_USERNAME_OR_PASSWORD(-1),
    ADMIN_LOCKED(-3),
    ACCOUNT_LOCKED(-4),
    PASSWORD_EXPIRED(-7),
    PASSWORD_RETIRED(-8),
    BLOCKED_COUNTRY(-9),
    BLOCKED_IP(-10),
    AUTH_IP_BLOCKED(-14),
    UNKNOWN_ERROR_CODE(-9999);

    companion object {
        /** A code not listed, or none, gives UNKNOWN_ERROR_CODE. */
        fun fromInt(code: Int?): SsoTokenCode = values().firstOrNull { it.value == code } ?: UNKNOWN_ERROR_CODE
    }
}

val SsoTokenCode.isError: Boolean
    get() = value <= 0
