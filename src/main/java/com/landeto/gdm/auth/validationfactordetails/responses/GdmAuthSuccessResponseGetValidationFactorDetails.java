/*
 * Holds a successful factor-details reply read from JSON: a resource type, a type and a list of
 * factor entries. It also offers a lookup for the default factor, which the handler uses to decide
 * whether code 1 is a success.
 */
package com.landeto.gdm.auth.validationfactordetails.responses;

import com.landeto.gdm.auth.core.GdmAuthSuccessResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GdmAuthSuccessResponseGetValidationFactorDetails extends GdmAuthSuccessResponse {

    @SerializedName(value = "resourceType")
    private String resourceType = null;

    @SerializedName(value = "type")
    private String type = null;

    @SerializedName(value = "data")
    private List<GdmAuthResponseValidationFactorDetailsData> data = new ArrayList<>();

    public String getType() {
        return type;
    }

    public String getResourceType() {
        return resourceType;
    }

    public List<GdmAuthResponseValidationFactorDetailsData> getData() {
        return data;
    }

    /**
     * Returns the first entry whose isDefault() is true. It returns null when the list is null,
     * empty or has no default; with two default entries, only the earlier one is returned.
     */
    public GdmAuthResponseValidationFactorDetailsData getDefaultValidationFactorDetailsData() {

        if(data != null && !data.isEmpty()) {
            for(final GdmAuthResponseValidationFactorDetailsData factor : data) {
                if (factor.isDefault()) {
                    return factor;
                }
            }
        }

        return  null;
    }

}
