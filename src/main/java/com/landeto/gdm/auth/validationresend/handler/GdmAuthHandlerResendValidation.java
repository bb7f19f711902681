/*
 * Turns the raw networking response to a resend-validation request into exactly one call on the
 * supplied callbacks. An empty response becomes a network error. Otherwise the body's integer
 * "code" field is read, and the whole body is parsed into the success type when the code is
 * positive or into the failure type when it is not. The code then picks a dev message (status,
 * user string resource, boolean flag) and the callback to invoke. A body that cannot be parsed
 * goes straight to the customer-support callback.
 */
package com.landeto.gdm.auth.validationresend.handler;

import com.landeto.gdm.auth.R;
import com.landeto.gdm.auth.core.GdmAuthDevMessage;
import com.landeto.gdm.auth.core.GdmAuthRuntimeException;
import com.landeto.gdm.auth.core.GdmAuthSignInStatus;
import com.landeto.gdm.auth.validationresend.callbacks.GdmAuthCallbacksResendValidation;
import com.landeto.gdm.auth.validationresend.responses.GdmAuthFailureResponseResendValidation;
import com.landeto.gdm.auth.validationresend.responses.GdmAuthSuccessResponseResendValidation;
import com.landeto.gdm.networking.core.GdmNetworkingResponse;
import com.landeto.gdm.shared.GdmSharedJsonUtil;

import org.json.JSONObject;

/**
 * GdmAuth resend factor validation handler
 */
public class GdmAuthHandlerResendValidation {

    /**
     * Null arguments throw before any callback runs. Every other path ends in exactly one
     * callback.
     */
    public static void handle(final GdmNetworkingResponse response, final GdmAuthCallbacksResendValidation callbacks) throws GdmAuthRuntimeException {
        if (response == null) {
            throw new GdmAuthRuntimeException("response is null !!!");
        }
        if (callbacks == null) {
            throw new GdmAuthRuntimeException("callbacks is null !!!");
        }
        // An empty response gets code 0 and a NETWORK_ERROR status, and its body is never parsed.
        if (response.isEmptyResponse()) {
            GdmAuthDevMessage devMessage = new GdmAuthDevMessage(
                    0,
                    "response was empty, likely offline situation?",
                    GdmAuthSignInStatus.NETWORK_ERROR,
                    R.string.auth_network_error_message,
                    false,
                    response.getResponse()
            );
            callbacks.onValidationResendNetworkError(devMessage);
        }
        else {
            // The -9999 value survives only if building the JSONObject or reading "code" throws,
            // so that dev message carries -9999. If fromJson fails after the code was read, the
            // real code is reported instead.
            int code = -9999;
            GdmAuthSuccessResponseResendValidation success = null;
            GdmAuthFailureResponseResendValidation failure = null;
            try {
                JSONObject json = new JSONObject(response.getResponse());
                code = json.getInt("code");
                // Only one of success or failure is ever set. For example, code 1 fills success
                // and leaves failure null, while code -13 fills failure.
                if (code > 0) {
                    success = GdmSharedJsonUtil.fromJson(response.getResponse(), GdmAuthSuccessResponseResendValidation.class);
                }
                else {
                    failure = GdmSharedJsonUtil.fromJson(response.getResponse(), GdmAuthFailureResponseResendValidation.class);
                }
            }
            catch (Exception ex) {
                GdmAuthDevMessage devMessage = new GdmAuthDevMessage(
                        code,
                        "failed to parse json response: "+response.getResponse(),
                        GdmAuthSignInStatus.SERVER_ERROR,
                        R.string.auth_validation_factor_details_generic_error_message,
                        true,
                        response.getResponse()
                );
                callbacks.onValidationResendFailureCallCustomerSupport(devMessage, null);
                return;
            }
            // The customer-support branches pass true as the fifth dev-message argument. The
            // success and re-auth branches pass false.
            switch (code) {
                case 1:
                    GdmAuthDevMessage devMessage = new GdmAuthDevMessage(
                            code,
                            "Validation resend succeeded, user's phone was sent an integer password.",
                            GdmAuthSignInStatus.VALIDATION_RESEND_SUCCESS,
                            R.string.auth_resend_validation_success_message,
                            false,
                            response.getResponse()
                    );
                    callbacks.onValidationResendSuccess(devMessage, success);
                    break;
                // Codes -1, -2 and -91 share CLIENT_ERROR and the generic message, and differ only
                // in the dev text.
                case -1:
                    devMessage = new GdmAuthDevMessage(
                            code,
                            "bad factor type (factor exists, but is not one that we can generate a challenge for).",
                            GdmAuthSignInStatus.CLIENT_ERROR,
                            R.string.auth_resend_validation_generic_error_message,
                            true,
                            response.getResponse()
                    );
                    callbacks.onValidationResendFailureCallCustomerSupport(devMessage, failure);
                    break;
                case -2:
                    devMessage = new GdmAuthDevMessage(
                            code,
                            "factor not found",
                            GdmAuthSignInStatus.CLIENT_ERROR,
                            R.string.auth_resend_validation_generic_error_message,
                            true,
                            response.getResponse()
                    );
                    callbacks.onValidationResendFailureCallCustomerSupport(devMessage, failure);
                    break;
                // The quota case has its own status but reuses the generic user message.
                case -13:
                    devMessage = new GdmAuthDevMessage(
                            code,
                            "phone quota reached",
                            GdmAuthSignInStatus.PHONE_QUOTA_REACHED,
                            R.string.auth_resend_validation_generic_error_message,
                            true,
                            response.getResponse()
                    );
                    callbacks.onValidationResendFailureCallCustomerSupport(devMessage, failure);
                    break;
                case -91:
                    devMessage = new GdmAuthDevMessage(
                            code,
                            "missing auth header.",
                            GdmAuthSignInStatus.CLIENT_ERROR,
                            R.string.auth_resend_validation_generic_error_message,
                            true,
                            response.getResponse()
                    );
                    callbacks.onValidationResendFailureCallCustomerSupport(devMessage, failure);
                    break;
                // Both token codes, -92 and -93, use INVALID_TOKEN and route to re-auth-and-retry
                // rather than customer support.
                case -92:
                    devMessage = new GdmAuthDevMessage(
                            code,
                            "bad token. The JWT sent on the token parameter was expired.",
                            GdmAuthSignInStatus.INVALID_TOKEN,
                            R.string.auth_resend_validation_invalid_validation_code_message,
                            false,
                            response.getResponse()
                    );
                    callbacks.onValidationResendFailureReAuthAndTryAgain(devMessage, failure);
                    break;
                case -93:
                    devMessage = new GdmAuthDevMessage(
                            code,
                            "bad token. The JWT sent on the token parameter was invalid.",
                            GdmAuthSignInStatus.INVALID_TOKEN,
                            R.string.auth_resend_validation_invalid_validation_code_message,
                            false,
                            response.getResponse()
                    );
                    callbacks.onValidationResendFailureReAuthAndTryAgain(devMessage, failure);
                    break;
                // This also catches positive codes other than 1. For example, code 2 parsed a
                // success object, but failure is still null here, so the callback receives null.
                // Code 0 arrives with a parsed failure object.
                default:
                    devMessage = new GdmAuthDevMessage(
                            code,
                            "unsupported error code",
                            GdmAuthSignInStatus.SERVER_ERROR,
                            R.string.auth_resend_validation_generic_error_message,
                            true,
                            response.getResponse()
                    );
                    callbacks.onValidationResendFailureCallCustomerSupport(devMessage, failure);
                    break;
            }
        }
    }
}
