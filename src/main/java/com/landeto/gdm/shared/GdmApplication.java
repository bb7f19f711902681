package com.landeto.gdm.shared;

/**
 * An application specific interface. It helps with
 * sharing cross module functionality.
 */
public interface GdmApplication {
    /**
     * Get the current session id.
     */
    String getSessionId();

    /**
     * Notify the application that sign-in has completed after the
     * initial sign in (vs a reauth).
     *
     * @param isNewUser true if the user just created an account
     * @param isRememberme the user checked the remember me checkbox
     */
    void onSignInSuccess(boolean isNewUser, boolean isRememberme);

    /**
     * Notify the application that a reauth has completed
     */
    void onReauthSuccess();
}
