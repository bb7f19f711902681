/*
 * Holds a successful sign-in validation reply, filled from the JSON keys data and infotoken into
 * two strings that are exposed read-only.
 */
package com.landeto.gdm.auth.validatesignin.responses;

import com.landeto.gdm.auth.core.GdmAuthResourceResponse;
import com.google.gson.annotations.SerializedName;

public class GdmAuthSuccessResponsePostValidateSignIn extends GdmAuthResourceResponse {

    @SerializedName(value = "data")
    private String data = null;

    /**
     * The reply's infotoken is read as a string, although the request sends infotoken as a
     * boolean.
     */
    @SerializedName(value = "infotoken")
    private String infoToken = null;

    public String getData() {
        return data;
    }

    public String getInfoToken() {
        return infoToken;
    }

}
