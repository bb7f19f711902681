/*
 * Outcomes of the phone setup calls, from network, client and server errors to success, SMS sent
 * and specific setup errors, each with a fixed message from getStatusMessage.
 */
package com.landeto.gdm.auth.core;

public enum GdmAuthPhoneSetupStatus implements GdmAuthStatus {

    NETWORK_ERROR("Network error"),
    CLIENT_ERROR("Client error"),
    SERVER_ERROR("Server error"),
    SUCCESS("Success, setup complete"),
    SUCCESS_SMS_SENT("Success, SMS sent"),
    ERROR_PROBLEM_WITH_ACCOUNT("Error with setup."),
    ERROR_ALREADY_SETUP("Phone number is already setup."),
    ERROR_BAD_JWT("Bad jwt");

    private String statusMessage;

    private GdmAuthPhoneSetupStatus(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

}
