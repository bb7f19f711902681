/*
 * Event carrying one public error message string, set at construction.
 */
package com.landeto.gdm.authui.events;

public class AuthAccountCreationFailureEvent {

    public String errorMessage;
    public AuthAccountCreationFailureEvent(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
