/*
 * Successful user-creation reply. It adds to the shared resource response a nested data object
 * under "data" and a token string under "infotoken", both exposed only through getters.
 */
package com.landeto.gdm.auth.user.responses;

import com.landeto.gdm.auth.core.GdmAuthResourceResponse;
import com.google.gson.annotations.SerializedName;

public class GdmAuthSuccessResponseCreateUser extends GdmAuthResourceResponse {

    @SerializedName("data")
    private GdmAuthSuccessResponseCreateUserData data;
    @SerializedName("infotoken")
    private String infoToken;

    public GdmAuthSuccessResponseCreateUserData getData() {
        return data;
    }

    public String getInfoToken() {
        return infoToken;
    }
}
