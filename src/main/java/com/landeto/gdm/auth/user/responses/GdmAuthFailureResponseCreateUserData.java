/*
 * Detail part of a user-creation failure, carrying an id and a reason string.
 */
package com.landeto.gdm.auth.user.responses;

public class GdmAuthFailureResponseCreateUserData {
    public String id;
    public String reason;

    public String getId() {
        return id;
    }

    public String getReason() {
        return reason;
    }
}
