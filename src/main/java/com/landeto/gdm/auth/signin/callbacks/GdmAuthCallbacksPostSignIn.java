package com.landeto.gdm.auth.signin.callbacks;

import com.landeto.gdm.auth.core.GdmAuthDevMessage;
import com.landeto.gdm.auth.signin.responses.GdmAuthFailureResponsePostSignIn;
import com.landeto.gdm.auth.signin.responses.GdmAuthSuccessResponsePostSignIn;

/**
 * Outcomes of sign in. The handler calls exactly one of these per response. Failure methods may
 * receive a null response when the body could not be parsed.
 */
public interface GdmAuthCallbacksPostSignIn {

    void onSignInSuccess(GdmAuthDevMessage devMessage, GdmAuthSuccessResponsePostSignIn response);

    /**
     * The password was right; response.getData() is the partial token for the second factor.
     */
    void onSignInRequired2ndFactor(GdmAuthDevMessage devMessage, GdmAuthSuccessResponsePostSignIn response);

    void onSignInFailureInvalidPassword(GdmAuthDevMessage devMessage, GdmAuthFailureResponsePostSignIn response);

    void onSignInFailureCallCustomerSupport(GdmAuthDevMessage devMessage, GdmAuthFailureResponsePostSignIn response);

    void onSignInFailureTryAgainOrCallCustomerSupport(GdmAuthDevMessage devMessage, GdmAuthFailureResponsePostSignIn response);

    void onSignInNetworkError(GdmAuthDevMessage devMessage);
}
