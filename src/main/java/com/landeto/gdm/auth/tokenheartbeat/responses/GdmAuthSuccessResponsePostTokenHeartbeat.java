/*
 * Typed success body for the token heartbeat call: the fields of the resource response plus one
 * string that Gson reads from the JSON key data.
 */
package com.landeto.gdm.auth.tokenheartbeat.responses;

import com.landeto.gdm.auth.core.GdmAuthResourceResponse;
import com.google.gson.annotations.SerializedName;

public class GdmAuthSuccessResponsePostTokenHeartbeat extends GdmAuthResourceResponse 
{
  @SerializedName("data")
  private String data;


    public String getData() {
        return data;
    }

}
