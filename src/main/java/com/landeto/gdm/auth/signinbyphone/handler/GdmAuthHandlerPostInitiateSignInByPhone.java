/*
 * Turns the HTTP response of a phone sign-in initiation into one callback. The HTTP status picks
 * which payload type the body is parsed into. The numeric code inside that payload then picks a
 * GdmAuthDevMessage with its status, user message resource and flag. The matching
 * GdmAuthCallbacksPostInitiateSignInByPhone method is called with that message. Parse failures and
 * unknown codes end in onSignInFailureCallCustomerSupport.
 */
package com.landeto.gdm.auth.signinbyphone.handler;

import com.landeto.gdm.auth.R;
import com.landeto.gdm.auth.core.GdmAuthDevMessage;
import com.landeto.gdm.auth.core.GdmAuthFailureResponse;
import com.landeto.gdm.auth.core.GdmAuthRuntimeException;
import com.landeto.gdm.auth.core.GdmAuthSignInStatus;
import com.landeto.gdm.auth.signin.responses.GdmAuthSuccessResponsePostSignIn;
import com.landeto.gdm.auth.signinbyphone.callbacks.GdmAuthCallbacksPostInitiateSignInByPhone;
import com.landeto.gdm.networking.core.GdmNetworkingResponse;
import com.landeto.gdm.shared.GdmSharedJsonUtil;

/**
 * <p/>
 * Handler for a network response to attempt to sign into the gdm auth service using a sign in by phone request.
 */
public class GdmAuthHandlerPostInitiateSignInByPhone {

    /**
     * Throws for null arguments before any callback. After that, each path calls one callback
     * method on the calling thread and returns.
     */
    public static void handle(
            GdmNetworkingResponse networkingResponse,
            GdmAuthCallbacksPostInitiateSignInByPhone callbacks)
            throws GdmAuthRuntimeException {

        if(networkingResponse == null) {
            throw new GdmAuthRuntimeException(
                    "response is null !!!");
        }

        if(callbacks == null) {
            throw new GdmAuthRuntimeException(
                    "callbacks is null !!!");
        }

        int statusCode = networkingResponse.getStatusCode();
        // Stays 0 until a payload parses, because each try branch assigns it last. The catch
        // therefore always reports code 0.
        int code = 0;

        GdmAuthSuccessResponsePostSignIn successPayload = null;
        GdmAuthFailureResponse failurePayload = null;

        try {

            // Only 2xx bodies are read as the success type. Any other status, including 1xx and
            // 3xx, is read as a failure payload, so only one of the two payload variables is
            // assigned here.
            if(statusCode >= 200 && statusCode < 300) {
                successPayload = GdmSharedJsonUtil.fromJson(
                        networkingResponse.getResponse(),
                        GdmAuthSuccessResponsePostSignIn.class);
                // If fromJson yields null, this call throws NullPointerException, which the catch
                // below turns into a customer-support callback.
                code = successPayload.getCode();
            } else {
                failurePayload = GdmSharedJsonUtil.fromJson(
                        networkingResponse.getResponse(),
                        GdmAuthFailureResponse.class);
                code = failurePayload.getCode();
            }

        } catch (Exception exception) {
            GdmAuthDevMessage devMessage = new GdmAuthDevMessage(
                    code, // GDM Auth Error Code
                    "failed to parse json response: " + networkingResponse.getResponse(),
                    GdmAuthSignInStatus.SERVER_ERROR,
                    R.string.auth_sign_in_generic_error_message,
                    true,
                    networkingResponse.getResponse());

            // No payload is passed because none could be built.
            callbacks.onSignInFailureCallCustomerSupport(devMessage, null);
            return;
        }

        // The body's own code, not the HTTP status, chooses the outcome. For example, a 400
        // response whose JSON holds code -2 reaches the ACCOUNT_LOCKED case with failurePayload
        // set and successPayload null.
        switch(code) {
            case -13: {

                // Too many attempts: the account is temporarily locked.
                // Action:
                // Present the 'Contact Customer Support' button
                //

                GdmAuthDevMessage devMessage = new GdmAuthDevMessage(
                        code, // GDM Auth Error Code
                        "Too many attempts.",
                        GdmAuthSignInStatus.ACCOUNT_TEMPORARILY_LOCKED,
                        R.string.auth_sign_in_account_locked_message,
                        true,
                        networkingResponse.getResponse());

                callbacks.onSignInFailureCallCustomerSupport(devMessage, failurePayload);
            }
            break;

            // These three codes share one bad-setup outcome and are told apart only by the code
            // stored in the dev message.
            case -3:
            case -4:
            case -5: {

                // Not able to log in with that phone number (bad setup).
                //

                GdmAuthDevMessage devMessage = new GdmAuthDevMessage(
                        code, // GDM Auth Error Code
                        "Not able to login with that phone number.",
                        GdmAuthSignInStatus.BAD_SETUP,
                        R.string.auth_sign_in_generic_error_message,
                        true,
                        networkingResponse.getResponse());

                callbacks.onSignInBadSetup(devMessage, failurePayload);
            }
            break;

            // Unlike the other failure cases, this one uses the phone-setup message resource.
            case -1:
            case -91: {

                // Bad arguments sent to the API.
                // Action:
                // Present the 'Contact Customer Support' button
                //

                GdmAuthDevMessage devMessage = new GdmAuthDevMessage(
                        code, // GDM Auth Error Code
                        "Bad arguments sent to API.",
                        GdmAuthSignInStatus.CLIENT_ERROR,
                        R.string.auth_phone_setup_generic_error_message,
                        true,
                        networkingResponse.getResponse());

                callbacks.onSignInFailureCallCustomerSupport(devMessage, failurePayload);
            }
            break;

            case -2: {

                // Account is locked.
                // Action:
                // Present the 'Contact Customer Support' button
                //

                GdmAuthDevMessage devMessage = new GdmAuthDevMessage(
                        code, // GDM Auth Error Code
                        "Shopper locked.",
                        GdmAuthSignInStatus.ACCOUNT_LOCKED,
                        R.string.auth_sign_in_account_locked_message,
                        true,
                        networkingResponse.getResponse());

                callbacks.onSignInFailureCallCustomerSupport(devMessage, failurePayload);
            }
            break;

            // successPayload is non-null only for a 2xx status. A code of 1 in a non-2xx body
            // arrives here with it null.
            case 1: {

                // SMS was sent successfully
                //

                GdmAuthDevMessage devMessage = new GdmAuthDevMessage(
                        code, // GDM Auth Code
                        "SMS sent.",
                        GdmAuthSignInStatus.SMS_SENT,
                        R.string.auth_sign_in_by_phone_sms_sent,
                        false,
                        networkingResponse.getResponse());

                callbacks.onSignInSmsSent(devMessage, successPayload);
            }
            break;

            // Any other code lands here, including positive codes other than 1 from a 2xx body.
            // For 2xx responses, failurePayload is null in this branch.
            default: {

                // Unhandled error code.
                //

                GdmAuthDevMessage devMessage = new GdmAuthDevMessage(
                        code, // GDM Auth Error Code
                        "unsupported error code",
                        GdmAuthSignInStatus.SERVER_ERROR,
                        R.string.auth_sign_in_generic_error_message,
                        true,
                        networkingResponse.getResponse());

                callbacks.onSignInFailureCallCustomerSupport(devMessage, failurePayload);
            }
            break;
        }
    }
}
