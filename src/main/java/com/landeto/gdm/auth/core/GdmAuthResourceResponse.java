package com.landeto.gdm.auth.core;

import com.google.gson.annotations.SerializedName;

/**
 * Body of an SSO response: its result code and type.
 */
public class GdmAuthResourceResponse {

    @SerializedName("code")
    private int code;

    @SerializedName("type")
    private String type;

    public int getCode() {
        return code;
    }

    public String getType() {
        return type;
    }
}
