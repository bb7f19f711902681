/*
 * Declares the four outcomes a resend-validation response can end in.
 * GdmAuthHandlerResendValidation calls exactly one of these per handled response, and each call
 * carries a dev message describing the case.
 */
package com.landeto.gdm.auth.validationresend.callbacks;

import com.landeto.gdm.auth.core.GdmAuthDevMessage;
import com.landeto.gdm.auth.validationresend.responses.GdmAuthFailureResponseResendValidation;
import com.landeto.gdm.auth.validationresend.responses.GdmAuthSuccessResponseResendValidation;

/**
 * GdmAuth resend validation callback
 */
public interface GdmAuthCallbacksResendValidation {

    void onValidationResendSuccess(GdmAuthDevMessage devMessage, GdmAuthSuccessResponseResendValidation successResponse);

    /**
     * Used for the token codes -92 and -93.
     */
    void onValidationResendFailureReAuthAndTryAgain(GdmAuthDevMessage devMessage, GdmAuthFailureResponseResendValidation failureResponse);

    /**
     * failureResponse is null when the body could not be parsed, and also for positive codes other
     * than 1.
     */
    void onValidationResendFailureCallCustomerSupport(GdmAuthDevMessage devMessage, GdmAuthFailureResponseResendValidation failureResponse);

    void onValidationResendNetworkError(GdmAuthDevMessage devMessage);
}
