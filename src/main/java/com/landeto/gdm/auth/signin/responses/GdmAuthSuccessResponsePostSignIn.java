/*
 * Gson fills this sign-in success payload from the JSON keys "data" and "infotoken". The
 * phone-initiate handler passes it to onSignInSmsSent.
 */
package com.landeto.gdm.auth.signin.responses;

import com.landeto.gdm.auth.core.GdmAuthResourceResponse;
import com.google.gson.annotations.SerializedName;

public class GdmAuthSuccessResponsePostSignIn extends GdmAuthResourceResponse {

    @SerializedName("data")
    private String data;

    @SerializedName("infotoken")
    private String infoToken;

    public String getData() {
        return data;
    }

    public String getInfoToken() {
        return infoToken;
    }
}
