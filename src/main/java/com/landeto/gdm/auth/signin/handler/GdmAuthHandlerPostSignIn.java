/*
 * Parses a sign-in response body into a code and a typed payload, then calls exactly one method of
 * the callbacks, saving a token first when the code is 1. The public two-argument handle uses the
 * SSO token, and the Jomax handler reaches the package-private three-argument form with jomax set.
 * Null arguments throw before any callback is made. An empty response becomes a network error and
 * unparseable JSON becomes a server error. After that, the switch maps each known code to a status
 * and a message resource.
 */
package com.landeto.gdm.auth.signin.handler;

import com.landeto.gdm.auth.R;
import com.landeto.gdm.auth.core.GdmAuthDevMessage;
import com.landeto.gdm.auth.core.GdmAuthJomaxToken;
import com.landeto.gdm.auth.core.GdmAuthRuntimeException;
import com.landeto.gdm.auth.core.GdmAuthSignInStatus;
import com.landeto.gdm.auth.core.GdmAuthSsoToken;
import com.landeto.gdm.auth.persistence.GdmAuthAccountManager;
import com.landeto.gdm.auth.signin.callbacks.GdmAuthCallbacksPostSignIn;
import com.landeto.gdm.auth.signin.responses.GdmAuthFailureResponsePostSignIn;
import com.landeto.gdm.auth.signin.responses.GdmAuthSuccessResponsePostSignIn;
import com.landeto.gdm.networking.core.GdmNetworkingResponse;
import com.landeto.gdm.shared.GdmSharedJsonUtil;

import org.json.JSONObject;

/**
 * Turns a sign-in response into exactly one callback, chosen by the integer "code" in the JSON
 * body. On code 1 the token in "data" is saved as the current account before the callback.
 */
public class GdmAuthHandlerPostSignIn {

    public static void handle(GdmNetworkingResponse response, GdmAuthCallbacksPostSignIn callbacks) throws GdmAuthRuntimeException {
        handle(response, callbacks, false);
    }

    /**
     * jomax only changes which token type is parsed and saved on code 1; every other path is the
     * same.
     */
    static void handle(GdmNetworkingResponse response, GdmAuthCallbacksPostSignIn callbacks, boolean jomax) throws GdmAuthRuntimeException {
        if (response == null) {
            throw new GdmAuthRuntimeException("response is null !!!");
        }
        if (callbacks == null) {
            throw new GdmAuthRuntimeException("callbacks is null !!!");
        }

        // This is checked before parsing, so an empty body is reported as a network error with
        // code 0 instead of as a JSON failure.
        if (response.isEmptyResponse()) {
            callbacks.onSignInNetworkError(new GdmAuthDevMessage(0, "response was empty, likely offline situation?",
                    GdmAuthSignInStatus.NETWORK_ERROR, R.string.auth_network_error_message, false, response.getResponse()));
            return;
        }

        // This sentinel is kept if getInt throws: a body without an integer code, e.g.
        // {"data":"x"}, reaches the catch with code still -9999, and that value goes into the dev
        // message.
        int code = -9999;
        GdmAuthSuccessResponsePostSignIn successResponse = null;
        GdmAuthFailureResponsePostSignIn failureResponse = null;
        try {
            code = new JSONObject(response.getResponse()).getInt("code");
            // positive codes carry a success payload, everything else a failure payload
            if (code > 0) {
                successResponse = GdmSharedJsonUtil.fromJson(response.getResponse(), GdmAuthSuccessResponsePostSignIn.class);
            } else {
                failureResponse = GdmSharedJsonUtil.fromJson(response.getResponse(), GdmAuthFailureResponsePostSignIn.class);
            }
        } catch (Exception e) {
            callbacks.onSignInFailureCallCustomerSupport(new GdmAuthDevMessage(code, "failed to parse json response: " + response.getResponse(),
                    GdmAuthSignInStatus.SERVER_ERROR, R.string.auth_sign_in_generic_error_message, true, response.getResponse()), null);
            return;
        }

        switch (code) {
            case 1:
                // The token is saved before onSignInSuccess is called, so the callback runs after
                // the account is stored; a token that fails to parse or save stops here with a
                // client error and no success callback.
                try {
                    if (jomax) {
                        GdmAuthAccountManager.getInstance().saveJomaxToken(GdmAuthJomaxToken.fromJwtString(successResponse.getData()), successResponse.getInfoToken(), true);
                    } else {
                        GdmAuthAccountManager.getInstance().saveToken(GdmAuthSsoToken.fromJwtString(successResponse.getData()), successResponse.getInfoToken(), true);
                    }
                } catch (Exception e) {
                    callbacks.onSignInFailureCallCustomerSupport(new GdmAuthDevMessage(code, "Problem with JwtString parsing !!!",
                            GdmAuthSignInStatus.CLIENT_ERROR, R.string.auth_sign_in_generic_error_message, true, response.getResponse()), null);
                    return;
                }
                callbacks.onSignInSuccess(new GdmAuthDevMessage(code, "User is authenticated. Data element is a signed JWT",
                        GdmAuthSignInStatus.SIGN_IN_SUCCESS, R.string.auth_sign_in_success_message, false, response.getResponse()), successResponse);
                break;
            case 2:
                // Only the exact type "app" picks the app status; any other type, including null,
                // gives the SMS status.
                callbacks.onSignInRequired2ndFactor(new GdmAuthDevMessage(code, "Second factor required. Data element is a partial JWT",
                        "app".equals(successResponse.getType()) ? GdmAuthSignInStatus.REQUIRED_2ND_FACTOR_APP : GdmAuthSignInStatus.REQUIRED_2ND_FACTOR_SMS,
                        R.string.auth_sign_in_required_2nd_factor_message, false, response.getResponse()), successResponse);
                break;
            case -1:
                callbacks.onSignInFailureInvalidPassword(new GdmAuthDevMessage(code, "Incorrect username or password.",
                        GdmAuthSignInStatus.INVALID_PASSWORD, R.string.auth_sign_in_invalid_password_message, false, response.getResponse()), failureResponse);
                break;
            case -2:
                // Codes -2 and -13 share the locked message resource but carry different statuses:
                // a permanent lock versus a temporary one.
                callbacks.onSignInFailureCallCustomerSupport(new GdmAuthDevMessage(code, "Shopper locked.",
                        GdmAuthSignInStatus.ACCOUNT_LOCKED, R.string.auth_sign_in_account_locked_message, true, response.getResponse()), failureResponse);
                break;
            case -13:
                callbacks.onSignInFailureCallCustomerSupport(new GdmAuthDevMessage(code, "Too many attempts.",
                        GdmAuthSignInStatus.ACCOUNT_TEMPORARILY_LOCKED, R.string.auth_sign_in_account_locked_message, true, response.getResponse()), failureResponse);
                break;
            case -4:
            case -91:
                callbacks.onSignInFailureCallCustomerSupport(new GdmAuthDevMessage(code, "Bad arguments sent to API.",
                        GdmAuthSignInStatus.CLIENT_ERROR, R.string.auth_sign_in_generic_error_message, true, response.getResponse()), failureResponse);
                break;
            // Any other code, such as 3 or -5, lands here; for a positive code Gson filled only
            // the success payload, so the failure payload passed on is null.
            default:
                callbacks.onSignInFailureTryAgainOrCallCustomerSupport(new GdmAuthDevMessage(code, "unsupported error code",
                        GdmAuthSignInStatus.SIGN_IN_ERROR, R.string.auth_sign_in_generic_error_message, true, response.getResponse()), failureResponse);
                break;
        }
    }
}
