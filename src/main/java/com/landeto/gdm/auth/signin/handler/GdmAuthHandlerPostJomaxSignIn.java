package com.landeto.gdm.auth.signin.handler;

import com.landeto.gdm.auth.core.GdmAuthRuntimeException;
import com.landeto.gdm.auth.signin.callbacks.GdmAuthCallbacksPostSignIn;
import com.landeto.gdm.networking.core.GdmNetworkingResponse;

/**
 * Same routing as {@link GdmAuthHandlerPostSignIn}; code 1 saves a Jomax token instead of an SSO token.
 */
public class GdmAuthHandlerPostJomaxSignIn {

    public static void handle(GdmNetworkingResponse response, GdmAuthCallbacksPostSignIn callbacks) throws GdmAuthRuntimeException {
        GdmAuthHandlerPostSignIn.handle(response, callbacks, true);
    }
}
