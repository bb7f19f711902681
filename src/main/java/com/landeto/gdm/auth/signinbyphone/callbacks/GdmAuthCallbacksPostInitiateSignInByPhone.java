package com.landeto.gdm.auth.signinbyphone.callbacks;

import com.landeto.gdm.auth.core.GdmAuthDevMessage;
import com.landeto.gdm.auth.core.GdmAuthFailureResponse;
import com.landeto.gdm.auth.signin.responses.GdmAuthSuccessResponsePostSignIn;

/**
 * This interface contains all the possible callbacks to be executed after attempting to initiate a sign in by phone request.
 */
public interface GdmAuthCallbacksPostInitiateSignInByPhone {

    /**
     * Called only for GDM code 1, with the parsed success payload.
     */
    void onSignInSmsSent(
            GdmAuthDevMessage devMessage,
            GdmAuthSuccessResponsePostSignIn response);

    /**
     * Called only for codes -3, -4 and -5.
     */
    void onSignInBadSetup(
            GdmAuthDevMessage devMessage,
            GdmAuthFailureResponse response);

    /**
     * Also receives a null response when the body could not be parsed.
     */
    void onSignInFailureCallCustomerSupport(
            GdmAuthDevMessage devMessage,
            GdmAuthFailureResponse response);
}
