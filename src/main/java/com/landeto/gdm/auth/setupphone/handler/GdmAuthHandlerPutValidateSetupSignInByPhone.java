/*
 * Turns the HTTP result of the passcode-validation PUT into one call on the supplied callbacks,
 * with no SMS-sent outcome. The HTTP status decides whether the body is parsed as a success or a
 * failure object. The code inside the body picks the callback. Parse errors and unknown codes both
 * go to onPhoneSetupFailureCallCustomerSupport with a null failure object.
 */
package com.landeto.gdm.auth.setupphone.handler;

import com.landeto.gdm.auth.R;
import com.landeto.gdm.auth.core.GdmAuthDevMessage;
import com.landeto.gdm.auth.core.GdmAuthFailureResponse;
import com.landeto.gdm.auth.core.GdmAuthPhoneSetupStatus;
import com.landeto.gdm.auth.core.GdmAuthRuntimeException;
import com.landeto.gdm.auth.core.GdmAuthSuccessResponse;
import com.landeto.gdm.auth.setupphone.callbacks.GdmAuthCallbacksPutValidateSetupSignInByPhone;
import com.landeto.gdm.networking.core.GdmNetworkingResponse;
import com.landeto.gdm.shared.GdmSharedJsonUtil;

import java.net.HttpURLConnection;

/**
 * Handles the {@link com.landeto.gdm.auth.setupphone.request.GdmAuthRequestPutValidateSetupSignInByPhone} response.
 */
public class GdmAuthHandlerPutValidateSetupSignInByPhone {

    /**
     * Handles the response and calls the appropriate callback based on status code.
     *
     * @param response the PUT response.
     * @param callbacks the callbacks to be called based on the response.
     */
    public static void handle(final GdmNetworkingResponse response, final GdmAuthCallbacksPutValidateSetupSignInByPhone callbacks) throws GdmAuthRuntimeException {
        // Throws before parsing, so no callback fires for a null response or null callbacks.
        if (response == null) { throw new GdmAuthRuntimeException("response is null !!!"); }
        if (callbacks == null) { throw new GdmAuthRuntimeException("callbacks is null !!!"); }


        GdmAuthSuccessResponse phoneSetupSuccessResponse = null;
        GdmAuthFailureResponse phoneSetupFailureResponse = null;
        int statusCode = response.getStatusCode();
        // Stays 0 when no code could be read, and the parse-error message then carries that 0.
        int errorCode = 0;

        try {

            // Statuses 200 through 299 parse as success. For example, 201 lands here and 401 goes
            // to the else branch.
            if ((statusCode >= HttpURLConnection.HTTP_OK) && (statusCode < HttpURLConnection.HTTP_MULT_CHOICE)) {
                phoneSetupSuccessResponse = GdmSharedJsonUtil.fromJson(response.getResponse(), GdmAuthSuccessResponse.class);
                errorCode = phoneSetupSuccessResponse.getCode();
            }
            else {
                phoneSetupFailureResponse = GdmSharedJsonUtil.fromJson(response.getResponse(), GdmAuthFailureResponse.class);
                errorCode = phoneSetupFailureResponse.getCode();
            }

        }
        catch (Exception parseException){
            // Catches any exception from fromJson, or from getCode on a null result. Returning
            // here keeps the switch from running with a partly filled state.
            GdmAuthDevMessage parseErrorDevMessage = new GdmAuthDevMessage(errorCode, "failed to parse json response: " + response.getResponse(), GdmAuthPhoneSetupStatus.SERVER_ERROR, R.string.auth_phone_setup_generic_error_message, true, response.getResponse());
            callbacks.onPhoneSetupFailureCallCustomerSupport(parseErrorDevMessage, null);
            return;
        }

        // The switch ignores which branch parsed the code. A failure code that arrives in a 2xx
        // body therefore reaches its callback with a null failure object.
        switch(errorCode) {

            // Code 1 means complete here, whereas the POST handler uses 1 for SMS sent and 2 for
            // complete.
            case 1:
                GdmAuthDevMessage phoneSetupSuccessDevMessage =
                        new GdmAuthDevMessage(errorCode, "Setup complete.", GdmAuthPhoneSetupStatus.SUCCESS, R.string.auth_phone_setup_success, false, response.getResponse());
                callbacks.onPhoneSetupSetupComplete(phoneSetupSuccessDevMessage, phoneSetupSuccessResponse);
                break;

            case -93:
            case -92:
                GdmAuthDevMessage badJwtDevMessage =
                        new GdmAuthDevMessage(errorCode, "Please sign in again.", GdmAuthPhoneSetupStatus.ERROR_BAD_JWT, R.string.auth_phone_setup_error_bad_jwt, false, response.getResponse());
                callbacks.onPhoneSetupFailureBadJwt(badJwtDevMessage, phoneSetupFailureResponse);
                break;

            // Only -21 maps to the account-problem status here. The codes -3, -10 and -11, which
            // the POST handler treats as account problems, fall to the default branch in this
            // handler.
            case -21:
                GdmAuthDevMessage problemWithAccountDevMessage =
                        new GdmAuthDevMessage(errorCode, "Problem with setup.", GdmAuthPhoneSetupStatus.ERROR_PROBLEM_WITH_ACCOUNT, R.string.auth_phone_setup_generic_error_message, true, response.getResponse());
                callbacks.onPhoneSetupFailureCallCustomerSupport(problemWithAccountDevMessage, phoneSetupFailureResponse);
                break;

            case -91:
            // -2 counts as a client error only for this request; the POST handler sends it to the
            // default branch.
            case -2:
            case -1:
                GdmAuthDevMessage clientErrorDevMessage =
                        new GdmAuthDevMessage(errorCode, "Bad arguments sent to API.", GdmAuthPhoneSetupStatus.CLIENT_ERROR, R.string.auth_phone_setup_generic_error_message, true, response.getResponse());
                callbacks.onPhoneSetupFailureCallCustomerSupport(clientErrorDevMessage, phoneSetupFailureResponse);
                break;

            // Apart from the token case, this is the only failure with its own callback, and its
            // support flag is false.
            case -20:
                GdmAuthDevMessage alreadySetupDevMessage =
                        new GdmAuthDevMessage(errorCode, "Already setup.", GdmAuthPhoneSetupStatus.ERROR_ALREADY_SETUP, R.string.auth_phone_setup_error_already_setup, false, response.getResponse());
                callbacks.onPhoneSetupFailureAlreadySetup(alreadySetupDevMessage, phoneSetupFailureResponse);
                break;

            default:
                // Unrecognized codes, including 0, are reported as SERVER_ERROR with null instead
                // of the parsed failure object.
                GdmAuthDevMessage unknownErrorCode = new GdmAuthDevMessage(errorCode, "Unsupported error code", GdmAuthPhoneSetupStatus.SERVER_ERROR, R.string.auth_phone_setup_generic_error_message, true, response.getResponse());
                callbacks.onPhoneSetupFailureCallCustomerSupport(unknownErrorCode, null);
                break;
        }

    }

}
