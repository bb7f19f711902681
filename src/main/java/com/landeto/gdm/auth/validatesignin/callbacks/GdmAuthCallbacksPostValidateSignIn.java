/*
 * Receives the outcome of a sign-in validation call, with one method for each route the handler
 * picks: success, failures that need re-authentication, failures that need customer support, an
 * invalid validation code, and network errors. All but the network method also take the parsed
 * response, and the customer-support method may receive null in its place.
 */
package com.landeto.gdm.auth.validatesignin.callbacks;

import com.landeto.gdm.auth.core.GdmAuthDevMessage;
import com.landeto.gdm.auth.validatesignin.responses.GdmAuthFailureResponsePostValidateSignIn;
import com.landeto.gdm.auth.validatesignin.responses.GdmAuthSuccessResponsePostValidateSignIn;

public interface GdmAuthCallbacksPostValidateSignIn {

    void onValidateSignInSuccess(GdmAuthDevMessage devMessage, GdmAuthSuccessResponsePostValidateSignIn response);

    void onValidateSignInFailureReAuthAndTryAgain(GdmAuthDevMessage devMessage, GdmAuthFailureResponsePostValidateSignIn response);

    void onValidateSignInFailureCallCustomerSupport(GdmAuthDevMessage devMessage, GdmAuthFailureResponsePostValidateSignIn response);

    void onValidateSignInFailureInvalidValidationCode(GdmAuthDevMessage devMessage, GdmAuthFailureResponsePostValidateSignIn response);

    void onValidateSignInNetworkError(GdmAuthDevMessage devMessage);

}
