/*
 * Holds a failed user-creation reply: a numeric code, a message and a nested detail object, each
 * bound to its JSON key through Gson's SerializedName.
 */
package com.landeto.gdm.auth.user.responses;

import com.google.gson.annotations.SerializedName;

public class GdmAuthFailureResponseCreateUser {

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private GdmAuthFailureResponseCreateUserData data;

    public GdmAuthFailureResponseCreateUserData getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
