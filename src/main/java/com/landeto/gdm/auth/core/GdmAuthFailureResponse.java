package com.landeto.gdm.auth.core;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a failed SSO response; message is the server's text for the code.
 */
public class GdmAuthFailureResponse extends GdmAuthResourceResponse {

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
