/*
 * Sends a create-user request through a caller-supplied GdmNetworkingProvider and passes the
 * response, whether the provider reports success or failure, with the caller's callbacks to
 * GdmAuthHandlerCreateUser, which decides the outcome.
 */
package com.landeto.gdm.auth;

import com.landeto.gdm.auth.core.GdmAuthRuntimeException;
import com.landeto.gdm.auth.user.callbacks.GdmAuthCallbacksCreateUser;
import com.landeto.gdm.auth.user.handler.GdmAuthHandlerCreateUser;
import com.landeto.gdm.auth.user.request.GdmAuthCreateUserRequest;
import com.landeto.gdm.networking.core.GdmNetworkingCallbacks;
import com.landeto.gdm.networking.core.GdmNetworkingProvider;
import com.landeto.gdm.networking.core.GdmNetworkingResponse;

public class GdmAuthApiCreateUser {

    /**
     * Named for shoppers but takes a general GdmAuthCreateUserRequest; nothing here changes the
     * request, which goes to execute as given along with tag.
     */
    public static void createShopper(final Object tag,
                               final GdmNetworkingProvider networking,
                               final GdmAuthCreateUserRequest request,
                               final GdmAuthCallbacksCreateUser callbacks) throws GdmAuthRuntimeException {
        networking.execute(tag, request, new GdmNetworkingCallbacks() {
            @Override
            public void onSuccess(GdmNetworkingResponse successResponse) {
                GdmAuthHandlerCreateUser.handle(successResponse, callbacks);
            }

            @Override
            public void onFailure(GdmNetworkingResponse failureResponse) {
                GdmAuthHandlerCreateUser.handle(failureResponse, callbacks);
            }
        });
    }
}
