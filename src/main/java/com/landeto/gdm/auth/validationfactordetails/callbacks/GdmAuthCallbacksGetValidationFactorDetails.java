/*
 * Declares the four outcomes the factor-details handler reports. These are a network error, a
 * success carrying the parsed reply, and two failures: one asks the caller to re-authenticate and
 * try again, the other points to customer support. Each outcome receives a GdmAuthDevMessage
 * describing the case.
 */
package com.landeto.gdm.auth.validationfactordetails.callbacks;

import com.landeto.gdm.auth.core.GdmAuthDevMessage;
import com.landeto.gdm.auth.validationfactordetails.responses.GdmAuthFailureResponseGetValidationFactorDetails;
import com.landeto.gdm.auth.validationfactordetails.responses.GdmAuthSuccessResponseGetValidationFactorDetails;

public interface GdmAuthCallbacksGetValidationFactorDetails {

    void onValidationFactorDetailsNetworkError(GdmAuthDevMessage devMessage);

    void onValidationFactorDetailsSuccess(GdmAuthDevMessage devMessage,GdmAuthSuccessResponseGetValidationFactorDetails successResponse);

    void onValidationFactorDetailsFailureReAuthAndTryAgain(GdmAuthDevMessage devMessage,GdmAuthFailureResponseGetValidationFactorDetails failureResponse);

    void onValidationFactorDetailsFailureCallCustomerSupport(GdmAuthDevMessage devMessage,GdmAuthFailureResponseGetValidationFactorDetails failureResponse);

}
