/*
 * Two static calls for phone sign-in setup: one sends a setup request and the other a request that
 * validates that setup, each through the given GdmNetworkingProvider. Both route success and
 * failure responses to a handler matched to their request type, and that handler reports to the
 * caller's callbacks. The code keeps no state and does not enforce calling one before the other,
 * so any order between them is left to the caller.
 */
package com.landeto.gdm.auth;

import com.landeto.gdm.auth.core.GdmAuthRuntimeException;
import com.landeto.gdm.auth.setupphone.callbacks.GdmAuthCallbacksPostSetupSignInByPhone;
import com.landeto.gdm.auth.setupphone.callbacks.GdmAuthCallbacksPutValidateSetupSignInByPhone;
import com.landeto.gdm.auth.setupphone.handler.GdmAuthHandlerPostSetupSignInByPhone;
import com.landeto.gdm.auth.setupphone.handler.GdmAuthHandlerPutValidateSetupSignInByPhone;
import com.landeto.gdm.auth.setupphone.request.GdmAuthRequestPostSetupSignInByPhone;
import com.landeto.gdm.auth.setupphone.request.GdmAuthRequestPutValidateSetupSignInByPhone;
import com.landeto.gdm.networking.core.GdmNetworkingCallbacks;
import com.landeto.gdm.networking.core.GdmNetworkingProvider;
import com.landeto.gdm.networking.core.GdmNetworkingResponse;

public class GdmAuthApiSetupPhone {

    /**
     * tag and networking are used only outside the anonymous class, so unlike callbacks they need
     * not be final.
     */
    public static void setupSignInByPhone(Object tag,
                                          GdmNetworkingProvider networking,
                                          final GdmAuthRequestPostSetupSignInByPhone request,
                                          final GdmAuthCallbacksPostSetupSignInByPhone callbacks) throws GdmAuthRuntimeException{
        networking.execute(tag, request, new GdmNetworkingCallbacks() {
            @Override
            public void onSuccess(GdmNetworkingResponse successResponse) {
                GdmAuthHandlerPostSetupSignInByPhone.handle(successResponse, callbacks);
            }

            @Override
            public void onFailure(GdmNetworkingResponse failureResponse) {
                GdmAuthHandlerPostSetupSignInByPhone.handle(failureResponse, callbacks);
            }
        });

    }

    /**
     * Sends the validation request for phone setup; both outcomes reach callbacks through
     * GdmAuthHandlerPutValidateSetupSignInByPhone.
     */
    public static void validateSetupSignInByPhone(Object tag,
                                          GdmNetworkingProvider networking,
                                          final GdmAuthRequestPutValidateSetupSignInByPhone request,
                                          final GdmAuthCallbacksPutValidateSetupSignInByPhone callbacks) throws GdmAuthRuntimeException{
        networking.execute(tag, request, new GdmNetworkingCallbacks() {
            @Override
            public void onSuccess(GdmNetworkingResponse successResponse) {
                GdmAuthHandlerPutValidateSetupSignInByPhone.handle(successResponse, callbacks);
            }

            // A failed response goes to the same handler as a successful one, so whether callbacks
            // hear of an error depends on that handler.
            @Override
            public void onFailure(GdmNetworkingResponse failureResponse) {
                GdmAuthHandlerPutValidateSetupSignInByPhone.handle(failureResponse, callbacks);
            }
        });
    }
}
