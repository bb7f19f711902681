/*
 * Success detail of user creation. With no annotations, under Gson's default naming the snake_case
 * field names themselves are the JSON keys.
 */
package com.landeto.gdm.auth.user.responses;

public class GdmAuthSuccessResponseCreateUserData  {
    private String shopper_id;
    private String redirect_url;

    public String getShopperId() {
        return shopper_id;
    }

    public String getRedirectUrl() {
        return redirect_url;
    }
}
