/*
 * Copies a Realm-backed TOTP record into a plain object and builds code generators from its
 * secret.
 */
package com.landeto.gdm.auth.persistence;

import org.jboss.aerogear.security.otp.Totp;

/**
 * A stored TOTP secret detached from Realm.
 */
public class GdmAuthTotpSecret {

    private String shopperId;
    private String firstName;
    private String lastName;
    private String secret;

    /**
     * Copies the four fields one by one, so the copy keeps the values as they were at this call. A
     * null realmSecret throws NullPointerException.
     */
    public static GdmAuthTotpSecret fromRealmSecret(GdmAuthRealmTotpSecret realmSecret) {
        GdmAuthTotpSecret totpSecret = new GdmAuthTotpSecret();
        totpSecret.shopperId = realmSecret.getShopperId();
        totpSecret.firstName = realmSecret.getFirstName();
        totpSecret.lastName = realmSecret.getLastName();
        totpSecret.secret = realmSecret.getSecret();
        return totpSecret;
    }

    /**
     * Generator of the current codes for this (base32) secret.
     */
    public Totp getTotp() {
        // A new Totp is built on every call from the stored secret.
        return new Totp(secret);
    }

    public String getShopperId() {
        return shopperId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getSecret() {
        return secret;
    }
}
