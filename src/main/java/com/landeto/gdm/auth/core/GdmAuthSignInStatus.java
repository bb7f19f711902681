/*
 * Sign-in related outcomes, among them network and server errors, second-factor requirements,
 * lockouts and successes for validation, resend and token heartbeat, each with a fixed message
 * from getStatusMessage.
 */
package com.landeto.gdm.auth.core;

public enum GdmAuthSignInStatus implements GdmAuthStatus {

    NETWORK_ERROR("Network error"),
    CLIENT_ERROR("Client error"),
    SERVER_ERROR("Server error"),
    INVALID_TOKEN("Invalid token"),
    PHONE_QUOTA_REACHED("Phone quota reached"),
    SIGN_IN_SUCCESS("Sign in success"),
    REQUIRED_2ND_FACTOR_SMS("SMS 2nd factor required"),
    REQUIRED_2ND_FACTOR_APP("App 2nd factor required"),
    INVALID_PASSWORD("Invalid password"),
    ACCOUNT_TEMPORARILY_LOCKED("Account temporarily locked"),
    ACCOUNT_LOCKED("Account locked"),
    SIGN_IN_ERROR("Sign in error"),
    INVALID_VALIDATION_CODE("Invalid validation code"),
    /**
     * Starts with an underscore because a Java identifier cannot begin with a digit.
     */
    _2ND_FACTOR_LOCKED("2nd factor locked"),
    FACTOR_ERROR("Factor error"),
    VALIDATION_FACTOR_DETAILS_SUCCESS("Validation factor details success"),
    VALIDATION_RESEND_SUCCESS("Validation resend success"),
    TOKEN_HEARTBEAT_SUCCESS("Token heartbeat success"),

    SMS_SENT("SMS sent."),
    BAD_SETUP("There is a problem with account setup.");

    private String statusMessage;

    private GdmAuthSignInStatus(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    /**
     * Returns the message given to the constant; the enum's own name() supplies
     * GdmAuthStatus.name().
     */
    public String getStatusMessage() {
        return statusMessage;
    }

}
