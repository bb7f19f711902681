/*
 * Turns a raw factor-details network response into exactly one callback. An empty response goes to
 * the network-error callback. Otherwise the body is parsed as a JSONObject to read the integer
 * code, then parsed again with GdmSharedJsonUtil into the success type when the code is above
 * zero, or into the failure type otherwise. A parse exception ends at the customer-support
 * callback. In every other case the code picks the callback and the GdmAuthDevMessage status,
 * message resource and flag.
 */
package com.landeto.gdm.auth.validationfactordetails.handler;

import com.landeto.gdm.auth.R;
import com.landeto.gdm.auth.core.GdmAuthDevMessage;
import com.landeto.gdm.auth.core.GdmAuthRuntimeException;
import com.landeto.gdm.auth.core.GdmAuthSignInStatus;
import com.landeto.gdm.auth.validationfactordetails.callbacks.GdmAuthCallbacksGetValidationFactorDetails;
import com.landeto.gdm.auth.validationfactordetails.responses.GdmAuthFailureResponseGetValidationFactorDetails;
import com.landeto.gdm.auth.validationfactordetails.responses.GdmAuthSuccessResponseGetValidationFactorDetails;
import com.landeto.gdm.networking.core.GdmNetworkingResponse;
import com.landeto.gdm.shared.GdmSharedJsonUtil;

import org.json.JSONObject;

public class GdmAuthHandlerGetValidationFactorDetails {

    public static void handle(final GdmNetworkingResponse networkingResponse, final GdmAuthCallbacksGetValidationFactorDetails callbacks) throws GdmAuthRuntimeException {

        // Both arguments are required; a null throws here instead of silently losing the outcome.
        if (networkingResponse == null) {
            throw new GdmAuthRuntimeException("response is null !!!");
        }

        if (callbacks == null) {
            throw new GdmAuthRuntimeException("callbacks is null !!!");
        }

        final boolean emptyResponse = networkingResponse.isEmptyResponse();

        if(emptyResponse) {
            //empty response: notify about a network error
            final GdmAuthDevMessage devMessage = new GdmAuthDevMessage(0, "response was empty, likely offline situation?", GdmAuthSignInStatus.NETWORK_ERROR, R.string.auth_network_error_message, false, networkingResponse.getResponse());
            callbacks.onValidationFactorDetailsNetworkError(devMessage);
        } else {

            // This stays -9999 in the parse-failure message when the body is not valid JSON or has
            // no integer code, because getInt never assigns it.
            int code = -9999;
            GdmAuthSuccessResponseGetValidationFactorDetails successResponse = null;
            GdmAuthFailureResponseGetValidationFactorDetails failureResponse = null;

            //parse the raw json and put the code into the devMessage
            try {

                final JSONObject jsonObject = new JSONObject(networkingResponse.getResponse());

                // getInt throws when code is missing or not numeric, and the catch below sends
                // that case to customer support.
                code = jsonObject.getInt("code");

                // The sign of code decides which type is parsed, so only one of successResponse
                // and failureResponse is filled. For example, code 1 parses the success type, and
                // -5 parses the failure type.
                if(code > 0) {
                    successResponse = GdmSharedJsonUtil.fromJson(networkingResponse.getResponse(), GdmAuthSuccessResponseGetValidationFactorDetails.class);
                } else {
                    failureResponse = GdmSharedJsonUtil.fromJson(networkingResponse.getResponse(), GdmAuthFailureResponseGetValidationFactorDetails.class);
                }

            } catch (Exception e) {
                // A parse failure is reported as SERVER_ERROR with the raw body attached, and no
                // failure object is passed.
                final GdmAuthDevMessage devMessage = new GdmAuthDevMessage(code, "failed to parse json response: " + networkingResponse.getResponse(), GdmAuthSignInStatus.SERVER_ERROR, R.string.auth_validation_factor_details_generic_error_message, true, networkingResponse.getResponse());
                callbacks.onValidationFactorDetailsFailureCallCustomerSupport(devMessage, null);
                // Without this return the switch below would run on an unparsed reply.
                return;
            }

            // Only 1, -2, -5, -91, -92 and -93 have their own branch. Every other code goes to
            // default, including positive codes other than 1, and those still carry a null
            // failureResponse because only the success type was parsed for them.
            switch (code) {

                case 1:{
                    // Code 1 counts as a success only when some factor is marked default.
                    // Otherwise it is reported as FACTOR_ERROR, like -5.
                    if(successResponse.getDefaultValidationFactorDetailsData() != null) {
                        final GdmAuthDevMessage devMessage = new GdmAuthDevMessage(code, "User is authenticated, no additional data needed. Data element will be an array of factor objects.",GdmAuthSignInStatus.VALIDATION_FACTOR_DETAILS_SUCCESS, R.string.auth_validation_factor_details_success_message, false, networkingResponse.getResponse());
                        callbacks.onValidationFactorDetailsSuccess(devMessage, successResponse);
                    } else {
                        final GdmAuthDevMessage devMessage = new GdmAuthDevMessage(code, "user but did not have any factors, or, they don't have a default factor", GdmAuthSignInStatus.FACTOR_ERROR, R.string.auth_validation_factor_details_generic_error_message, true, networkingResponse.getResponse());
                        // failureResponse is always null on this path, since code 1 parsed only
                        // the success type.
                        callbacks.onValidationFactorDetailsFailureCallCustomerSupport(devMessage, failureResponse);
                    }
                    break;
                }

                // -2, -92 and -93 send the caller to re-authenticate and retry. -5 and -91 go to
                // customer support and differ only in status and text.
                case -2:{
                    final GdmAuthDevMessage devMessage = new GdmAuthDevMessage(code, "bad token. Shopper id in the JWT is invalid.", GdmAuthSignInStatus.INVALID_TOKEN, R.string.auth_validation_factor_details_token_error_message, false, networkingResponse.getResponse());
                    callbacks.onValidationFactorDetailsFailureReAuthAndTryAgain(devMessage, failureResponse);
                    break;
                }

                case -5:{
                    final GdmAuthDevMessage devMessage = new GdmAuthDevMessage(code, "user but did not have any factors, or, they don't have a default factor", GdmAuthSignInStatus.FACTOR_ERROR, R.string.auth_validation_factor_details_generic_error_message, true, networkingResponse.getResponse());
                    callbacks.onValidationFactorDetailsFailureCallCustomerSupport(devMessage, failureResponse);
                    break;
                }

                case -91:{
                    final GdmAuthDevMessage devMessage = new GdmAuthDevMessage(code, "missing auth header.", GdmAuthSignInStatus.CLIENT_ERROR, R.string.auth_validation_factor_details_generic_error_message, true, networkingResponse.getResponse());
                    callbacks.onValidationFactorDetailsFailureCallCustomerSupport(devMessage, failureResponse);
                    break;
                }

                case -92:{
                    final GdmAuthDevMessage devMessage = new GdmAuthDevMessage(code, "bad token. The JWT sent on the token parameter was expired.", GdmAuthSignInStatus.INVALID_TOKEN, R.string.auth_validation_factor_details_invalid_validation_code_message, false, networkingResponse.getResponse());
                    callbacks.onValidationFactorDetailsFailureReAuthAndTryAgain(devMessage, failureResponse);
                    break;
                }

                case -93:{
                    final GdmAuthDevMessage devMessage = new GdmAuthDevMessage(code, "bad token. The JWT sent on the token parameter was invalid.", GdmAuthSignInStatus.INVALID_TOKEN, R.string.auth_validation_factor_details_invalid_validation_code_message, false, networkingResponse.getResponse());
                    callbacks.onValidationFactorDetailsFailureReAuthAndTryAgain(devMessage, failureResponse);
                    break;
                }

                default:{
                    // An unknown code is reported as a server error and routed to customer
                    // support.
                    final GdmAuthDevMessage devMessage = new GdmAuthDevMessage(code, "unsupported error code", GdmAuthSignInStatus.SERVER_ERROR, R.string.auth_validation_factor_details_generic_error_message, true, networkingResponse.getResponse());
                    callbacks.onValidationFactorDetailsFailureCallCustomerSupport(devMessage, failureResponse);
                    break;
                }
            }

        }

    }

}
