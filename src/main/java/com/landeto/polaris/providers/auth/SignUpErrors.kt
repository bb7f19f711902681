package com.landeto.polaris.providers.auth

/**
 * This represents the errors that can occur during sign up
 *
 *
 * - Captcha: there's a captcha required
 * - InvalidEmail: the email this user typed in is not valid
 * - UserTaken: the username is already taken
 * - UsernameTooShort: the username is too short
 * - UsernameTooLong: the username is too long
 * - ScriptTag: the username has a script tag
 *
 */
enum class SignUpErrors(val value: Int) {
    /**
     * This error indicates the user needs to provide a captcha solve prior to signing up.
     */
    Captcha(-13),

    /**
     * This error indicates the email for the user is invalid.
     */
    InvalidEmail(1002),

    /**
     * This error indicates the username is taken.
     */
    UserTaken(1005),

    /**
     * This error indicates the username is too short.
     */
    UsernameTooShort(1037),

    /**
     * This error indicates the username is too long.
     */
    UsernameTooLong(1038),

    /**
     * This error indicates the username contains script tags.
     */
    ScriptTag(1039),
}
