/*
 * Turns the HTTP result of the phone sign-in setup POST into one call on the supplied callbacks.
 * The HTTP status decides whether the body is parsed as a success or a failure object. The numeric
 * code inside that body, not the HTTP status, picks the callback. Parse errors and unrecognized
 * codes both end in onPhoneSetupFailureCallCustomerSupport with a null failure object, so each
 * handled response produces one callback.
 */
package com.landeto.gdm.auth.setupphone.handler;

import com.landeto.gdm.auth.R;
import com.landeto.gdm.auth.core.GdmAuthDevMessage;
import com.landeto.gdm.auth.core.GdmAuthFailureResponse;
import com.landeto.gdm.auth.core.GdmAuthPhoneSetupStatus;
import com.landeto.gdm.auth.core.GdmAuthResourceResponse;
import com.landeto.gdm.auth.core.GdmAuthRuntimeException;
import com.landeto.gdm.auth.core.GdmAuthSuccessResponse;
import com.landeto.gdm.auth.setupphone.callbacks.GdmAuthCallbacksPostSetupSignInByPhone;
import com.landeto.gdm.networking.core.GdmNetworkingResponse;
import com.landeto.gdm.shared.GdmSharedJsonUtil;

import java.net.HttpURLConnection;

/**
 * Handles the {@link com.landeto.gdm.auth.setupphone.request.GdmAuthRequestPostSetupSignInByPhone} response.
 */
public class GdmAuthHandlerPostSetupSignInByPhone {

    /**
     * Handles the response and calls the appropriate callback based on status code.
     *
     * @param response the POST response.
     * @param callbacks the callbacks to be called based on the response.
     */
    public static void handle(final GdmNetworkingResponse response, final GdmAuthCallbacksPostSetupSignInByPhone callbacks) throws GdmAuthRuntimeException {
        // Both checks throw before anything is parsed, so no callback runs for a null response or
        // null callbacks.
        if (response == null) { throw new GdmAuthRuntimeException("response is null !!!"); }
        if (callbacks == null) { throw new GdmAuthRuntimeException("callbacks is null !!!"); }

        GdmAuthSuccessResponse postPhoneSetupSuccessResponse = null;
        GdmAuthResourceResponse postPhoneSetupSuccessSmsSentResponse = null;
        GdmAuthFailureResponse postPhoneSetupFailureResponse = null;
        int statusCode = response.getStatusCode();
        // Starts at 0, so the parse-error message carries 0 when no code could be read. A body
        // whose code is 0 falls to the default branch.
        int errorCode = 0;

        try {

            // Accepts 200 through 299. For example, 204 takes this branch, while 300 or 400 goes
            // to the failure parse.
            if ((statusCode >= HttpURLConnection.HTTP_OK) && (statusCode < HttpURLConnection.HTTP_MULT_CHOICE)) {
                postPhoneSetupSuccessResponse = GdmSharedJsonUtil.fromJson(response.getResponse(), GdmAuthSuccessResponse.class);
                errorCode = postPhoneSetupSuccessResponse.getCode();
                // code 1 means the SMS was sent; the body then carries the resource data
                if (errorCode == 1) {
                    // The same body is parsed a second time as the resource type. If that parse
                    // fails, the catch reports errorCode 1, because the code was already read.
                    postPhoneSetupSuccessSmsSentResponse = GdmSharedJsonUtil.fromJson(response.getResponse(), GdmAuthResourceResponse.class);
                }
            }
            else {
                postPhoneSetupFailureResponse = GdmSharedJsonUtil.fromJson(response.getResponse(), GdmAuthFailureResponse.class);
                errorCode = postPhoneSetupFailureResponse.getCode();
            }

        }
        catch (Exception parseException){
            // Catches any exception from fromJson, or from getCode on a null result. The raw body
            // goes into both the text and the dev message, and the return keeps the switch from
            // also firing.
            GdmAuthDevMessage parseErrorDevMessage = new GdmAuthDevMessage(errorCode, "failed to parse json response: " + response.getResponse(), GdmAuthPhoneSetupStatus.SERVER_ERROR, R.string.auth_phone_setup_generic_error_message, true, response.getResponse());
            callbacks.onPhoneSetupFailureCallCustomerSupport(parseErrorDevMessage, null);
            return;
        }

        // Codes are dispatched no matter which branch parsed them. A failure code that arrives in
        // a 2xx body therefore reaches its callback with a null failure object.
        switch(errorCode) {

            // Code 2 is completion here, while the PUT handler reaches the same completion
            // callback through code 1.
            case 2:
                GdmAuthDevMessage postPhoneSetupSuccessDevMessage =
                        new GdmAuthDevMessage(errorCode, "Setup complete.", GdmAuthPhoneSetupStatus.SUCCESS, R.string.auth_phone_setup_success, false, response.getResponse());
                callbacks.onPhoneSetupSetupComplete(postPhoneSetupSuccessDevMessage, postPhoneSetupSuccessResponse);
                break;

            case 1:
                GdmAuthDevMessage postPhoneSetupSuccessSmsSentDevMessage =
                        new GdmAuthDevMessage(errorCode, "SMS sent.", GdmAuthPhoneSetupStatus.SUCCESS_SMS_SENT, R.string.auth_phone_setup_success_sms_sent, false, response.getResponse());
                // The resource object is only parsed in the 2xx branch. It is therefore null if
                // code 1 arrived with a non-2xx status.
                callbacks.onPhoneSetupSmsSent(postPhoneSetupSuccessSmsSentDevMessage, postPhoneSetupSuccessSmsSentResponse);
                break;

            // Both codes send the user to sign in again rather than to customer support.
            case -93:
            case -92:
                GdmAuthDevMessage badJwtDevMessage =
                        new GdmAuthDevMessage(errorCode, "Please sign in again.", GdmAuthPhoneSetupStatus.ERROR_BAD_JWT, R.string.auth_phone_setup_error_bad_jwt, false, response.getResponse());
                callbacks.onPhoneSetupFailureBadJwt(badJwtDevMessage, postPhoneSetupFailureResponse);
                break;

            // These four codes share the customer-support callback with the client-error pair
            // below. They differ from that pair only in status and text.
            case -21:
            case -11:
            case -10:
            case -3:
                GdmAuthDevMessage problemWithAccountDevMessage =
                        new GdmAuthDevMessage(errorCode, "Problem with setup.", GdmAuthPhoneSetupStatus.ERROR_PROBLEM_WITH_ACCOUNT, R.string.auth_phone_setup_generic_error_message, true, response.getResponse());
                callbacks.onPhoneSetupFailureCallCustomerSupport(problemWithAccountDevMessage, postPhoneSetupFailureResponse);
                break;

            case -91:
            case -1:
                GdmAuthDevMessage clientErrorDevMessage =
                        new GdmAuthDevMessage(errorCode, "Bad arguments sent to API.", GdmAuthPhoneSetupStatus.CLIENT_ERROR, R.string.auth_phone_setup_generic_error_message, true, response.getResponse());
                callbacks.onPhoneSetupFailureCallCustomerSupport(clientErrorDevMessage, postPhoneSetupFailureResponse);
                break;

            // This code has its own callback and user message, and its support flag is false.
            case -20:
                GdmAuthDevMessage alreadySetupDevMessage =
                        new GdmAuthDevMessage(errorCode, "Already setup.", GdmAuthPhoneSetupStatus.ERROR_ALREADY_SETUP, R.string.auth_phone_setup_error_already_setup, false, response.getResponse());
                callbacks.onPhoneSetupFailureAlreadySetup(alreadySetupDevMessage, postPhoneSetupFailureResponse);
                break;

            // Any other code, including 0, is reported as SERVER_ERROR and passes null instead of
            // the parsed failure object.
            default:
                GdmAuthDevMessage unknownErrorCode = new GdmAuthDevMessage(errorCode, "Unsupported error code", GdmAuthPhoneSetupStatus.SERVER_ERROR, R.string.auth_phone_setup_generic_error_message, true, response.getResponse());
                callbacks.onPhoneSetupFailureCallCustomerSupport(unknownErrorCode, null);
                break;
        }

    }

}
