/*
 * Parses a URL-encoded JSON info token into the user's name fields, keeping the encoded string
 * exactly as given.
 */
package com.landeto.gdm.auth.core;

import com.landeto.gdm.shared.GdmSharedJsonUtil;
import com.google.gson.annotations.SerializedName;

import java.net.URLDecoder;

/**
 * The SSO info token: URL-encoded JSON naming the user. The raw string is kept for the info cookie.
 */
public class GdmAuthSsoInfoToken {

    @SerializedName("username")
    private String userName;

    @SerializedName("firstname")
    private String firstName;

    @SerializedName("lastname")
    private String lastName;

    /**
     * Transient, so Gson neither reads nor writes it. It is set only after parsing.
     */
    private transient String infoToken;

    public static GdmAuthSsoInfoToken fromInfoTokenString(String infoToken) throws Exception {
        // Decodes first, so "+" becomes a space, and then parses the JSON. A malformed escape
        // makes URLDecoder throw.
        GdmAuthSsoInfoToken token = GdmSharedJsonUtil.fromJson(URLDecoder.decode(infoToken, "UTF-8"), GdmAuthSsoInfoToken.class);
        token.infoToken = infoToken;
        return token;
    }

    public String getUserName() {
        return userName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getInfoToken() {
        return infoToken;
    }
}
