package com.landeto.gdm.auth.signin.request;

import java.util.Map;

/**
 * Sign in of an internal (Jomax) account: the password sign in with realm "jomax".
 */
public class GdmAuthRequestPostJomaxSignIn extends GdmAuthRequestPostSignIn {

    public GdmAuthRequestPostJomaxSignIn(String username, String password) {
        super(username, password);
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = super.getParams();
        params.put("realm", "jomax");
        return params;
    }
}
