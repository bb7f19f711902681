/*
 * Event whose single flag is true after sign-in success and false before each failure dialog.
 */
package com.landeto.gdm.authui.events;

public class AuthSignInEvent {
    public boolean signInSuccessful;
    public AuthSignInEvent(boolean signInSuccess) {
        this.signInSuccessful = signInSuccess;
    }
}
