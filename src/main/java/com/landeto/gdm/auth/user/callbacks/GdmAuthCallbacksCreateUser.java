/*
 * Outcomes a create-user call can report: success with the parsed body, a network error, a failure
 * the user may fix and retry, and a failure that needs customer support. Either failure method may
 * receive a null response.
 */
package com.landeto.gdm.auth.user.callbacks;

import com.landeto.gdm.auth.core.GdmAuthDevMessage;
import com.landeto.gdm.auth.user.responses.GdmAuthFailureResponseCreateUser;
import com.landeto.gdm.auth.user.responses.GdmAuthSuccessResponseCreateUser;

public interface GdmAuthCallbacksCreateUser
{
    void onCreateUserSuccess(GdmAuthDevMessage devMessage, GdmAuthSuccessResponseCreateUser response);
    void onCreateUserNetworkError(GdmAuthDevMessage devMessage);
    void onCreateUserFailureTryAgainOrCallCustomerSupport(GdmAuthDevMessage devMessage, GdmAuthFailureResponseCreateUser response);
    void onCreateUserFailureCallCustomerSupport(GdmAuthDevMessage devMessage, GdmAuthFailureResponseCreateUser response);
}
