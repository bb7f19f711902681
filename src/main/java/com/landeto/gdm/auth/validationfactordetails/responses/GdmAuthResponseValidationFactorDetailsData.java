/*
 * Gson fills these fields from one entry of a validation factor details response, using the names
 * in SerializedName; a missing string stays null and a missing "default" stays false.
 */
package com.landeto.gdm.auth.validationfactordetails.responses;

import com.google.gson.annotations.SerializedName;

/**
 * One second factor of the user.
 */
public class GdmAuthResponseValidationFactorDetailsData {

    @SerializedName("id")
    private String id;

    @SerializedName("phone")
    private String phone;

    @SerializedName("type")
    private String type;

    @SerializedName("default")
    private boolean isDefault;

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getType() {
        return type;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
