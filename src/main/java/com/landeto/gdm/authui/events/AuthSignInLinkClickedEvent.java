/*
 * Event holding which of four link types was chosen, given at construction; subscribers can switch
 * on that enum value.
 */
package com.landeto.gdm.authui.events;

public class AuthSignInLinkClickedEvent {
    public enum SignInLinkType {
        FORGOT_USERNAME, FORGOT_PASSWORD, CREATE_AN_ACCOUNT, LEGAL_PRIVACY
    }

    public SignInLinkType signInLinkType;
    public AuthSignInLinkClickedEvent(SignInLinkType signInLinkType) {
        this.signInLinkType = signInLinkType;
    }
}
