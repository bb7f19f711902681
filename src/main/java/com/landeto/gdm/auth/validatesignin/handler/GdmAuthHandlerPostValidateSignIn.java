/*
 * Turns a raw networking response from sign-in validation into a call on one of the callback
 * methods. An empty response is reported as a network error. Otherwise the JSON "code" decides
 * whether the body is parsed as a success or a failure object, and a switch on that code picks the
 * dev message and the callback. On code 1 the JWT in the success data is decoded and saved through
 * the account manager before the success callback runs. A parse failure at either step ends in the
 * customer-support callback.
 */
package com.landeto.gdm.auth.validatesignin.handler;

import com.landeto.gdm.auth.R;
import com.landeto.gdm.auth.core.GdmAuthDevMessage;
import com.landeto.gdm.auth.core.GdmAuthRuntimeException;
import com.landeto.gdm.auth.core.GdmAuthSignInStatus;
import com.landeto.gdm.auth.core.GdmAuthSsoToken;
import com.landeto.gdm.auth.persistence.GdmAuthAccountManager;
import com.landeto.gdm.auth.validatesignin.callbacks.GdmAuthCallbacksPostValidateSignIn;
import com.landeto.gdm.auth.validatesignin.responses.GdmAuthFailureResponsePostValidateSignIn;
import com.landeto.gdm.auth.validatesignin.responses.GdmAuthSuccessResponsePostValidateSignIn;
import com.landeto.gdm.networking.core.GdmNetworkingResponse;
import com.landeto.gdm.shared.GdmSharedJsonUtil;

import org.json.JSONObject;

public class GdmAuthHandlerPostValidateSignIn {

    /**
     * Both arguments are required: a null one throws GdmAuthRuntimeException before any callback
     * can run.
     */
    public static void handle(GdmNetworkingResponse response, GdmAuthCallbacksPostValidateSignIn callbacks) throws
            GdmAuthRuntimeException {

        if (response == null) {
            throw new GdmAuthRuntimeException("response is null !!!");
        }

        if (callbacks == null) {
            throw new GdmAuthRuntimeException("callbacks is null !!!");
        }

        // An empty body is not parsed at all and reaches the network-error callback with code 0.
        if (response.isEmptyResponse()) {
            GdmAuthDevMessage devMessage = new GdmAuthDevMessage(
                    0,
                    "response was empty, likely offline situation?",
                    GdmAuthSignInStatus.NETWORK_ERROR,
                    R.string.auth_network_error_message,
                    false,
                    response.getResponse());
            callbacks.onValidateSignInNetworkError(devMessage);
        }
        else {
            // This sentinel stays if the body is not JSON or has no int "code", so the
            // parse-failure message then reports -9999. Once getInt succeeds, a later fromJson
            // failure reports the real code.
            int errorCode = -9999;
            // Only one of these two is filled: the success object when code > 0, the failure
            // object otherwise. The other stays null into the switch.
            GdmAuthSuccessResponsePostValidateSignIn successResponse = null;
            GdmAuthFailureResponsePostValidateSignIn failureResponse = null;

            try {
                JSONObject jObject = new JSONObject(response.getResponse());
                // getInt throws when "code" is missing or not numeric, and that exception lands in
                // the catch below.
                errorCode = jObject.getInt("code");

                // positive codes carry a success payload, everything else a failure payload
                if (errorCode > 0) {
                    successResponse = GdmSharedJsonUtil.fromJson(response.getResponse(), GdmAuthSuccessResponsePostValidateSignIn.class);
                } else {
                    failureResponse = GdmSharedJsonUtil.fromJson(response.getResponse(), GdmAuthFailureResponsePostValidateSignIn.class);
                }
            } catch (Exception e) {
                // In this handler the boolean argument is true on every path that ends in the
                // customer-support callback and false on all others.
                GdmAuthDevMessage devMessage = new GdmAuthDevMessage(
                        errorCode,
                        "failed to parse json response: " + response.getResponse(),
                        GdmAuthSignInStatus.SERVER_ERROR,
                        R.string.auth_validate_sign_in_generic_error_message,
                        true,
                        response.getResponse()
                );
                // No response object exists on this path, so null is passed and the method returns
                // before the switch.
                callbacks.onValidateSignInFailureCallCustomerSupport(devMessage, null);
                return;
            }


            // Code 1 is the only positive code with a case. Any other positive code, for example
            // 2, was parsed as success but falls to default, where failureResponse is still null.
            // Code 0 and unlisted negative codes reach default with a parsed failure object.
            switch (errorCode) {
                // -93, -92 and -11 all report a rejected JWT and share INVALID_TOKEN, the same
                // message resource and the re-auth route; only the dev text differs.
                case -93:
                    GdmAuthDevMessage devMessageInvalidJwt = new GdmAuthDevMessage(
                            errorCode,
                            "bad token. The JWT sent on the token parameter was invalid.",
                            GdmAuthSignInStatus.INVALID_TOKEN,
                            R.string.auth_validate_sign_in_invalid_validation_code_message,
                            false,
                            response.getResponse()
                    );
                    // failureResponse was filled by the failure branch, since this code is not
                    // positive.
                    callbacks.onValidateSignInFailureReAuthAndTryAgain(devMessageInvalidJwt, failureResponse);
                    break;
                case -92:
                    GdmAuthDevMessage devMessageExpiredJwt = new GdmAuthDevMessage(
                            errorCode,
                            "bad token. The JWT sent on the token parameter was expired.",
                            GdmAuthSignInStatus.INVALID_TOKEN,
                            R.string.auth_validate_sign_in_invalid_validation_code_message,
                            false,
                            response.getResponse()
                    );
                    callbacks.onValidateSignInFailureReAuthAndTryAgain(devMessageExpiredJwt, failureResponse);
                    break;
                // -91 and -4 are reported as CLIENT_ERROR and routed to customer support rather
                // than to re-auth.
                case -91:
                    GdmAuthDevMessage devMessageMissingHeader = new GdmAuthDevMessage(
                            errorCode,
                            "missing auth header.",
                            GdmAuthSignInStatus.CLIENT_ERROR,
                            R.string.auth_validate_sign_in_generic_error_message,
                            true,
                            response.getResponse()
                    );
                    callbacks.onValidateSignInFailureCallCustomerSupport(devMessageMissingHeader, failureResponse);
                    break;
                // A locked second factor also goes down the re-auth route, but with its own status
                // and message resource.
                case -12:
                    GdmAuthDevMessage devMessageSecondFactorLocked = new GdmAuthDevMessage(
                            errorCode,
                            "second factor locked. The user has failed entering a 2nd factor code, too many times (limit is 5). Re-auth with password to clear the lock.",
                            GdmAuthSignInStatus._2ND_FACTOR_LOCKED,
                            R.string.auth_validate_sign_in_locked_message,
                            false,
                            response.getResponse()
                    );
                    callbacks.onValidateSignInFailureReAuthAndTryAgain(devMessageSecondFactorLocked, failureResponse);
                    break;
                case -11:
                    GdmAuthDevMessage devMessageBadToken = new GdmAuthDevMessage(
                            errorCode,
                            "bad token. The JWT sent on the token parameter was invalid, or expired.",
                            GdmAuthSignInStatus.INVALID_TOKEN,
                            R.string.auth_validate_sign_in_invalid_validation_code_message,
                            false,
                            response.getResponse()
                    );
                    callbacks.onValidateSignInFailureReAuthAndTryAgain(devMessageBadToken, failureResponse);
                    break;
                case -4:
                    GdmAuthDevMessage devMessageBadArguments = new GdmAuthDevMessage(
                            errorCode,
                            "Bad arguments sent to API, token, factor, or value were not part of the request",
                            GdmAuthSignInStatus.CLIENT_ERROR,
                            R.string.auth_validate_sign_in_generic_error_message,
                            true,
                            response.getResponse()
                    );
                    callbacks.onValidateSignInFailureCallCustomerSupport(devMessageBadArguments, failureResponse);
                    break;
                // This is the only code routed to onValidateSignInFailureInvalidValidationCode.
                case -1:
                    GdmAuthDevMessage devMessageInvalidCode = new GdmAuthDevMessage(
                            errorCode,
                            "Invalid validation code",
                            GdmAuthSignInStatus.INVALID_VALIDATION_CODE,
                            R.string.auth_validate_sign_in_invalid_code_message,
                            false,
                            response.getResponse()
                    );
                    callbacks.onValidateSignInFailureInvalidValidationCode(devMessageInvalidCode, failureResponse);
                    break;
                case 1:
                    GdmAuthSsoToken ssoToken = null;
                    try {
                        // Code 1 took the success branch of the parse, so successResponse was set
                        // from this body. Any exception from decoding its data string becomes a
                        // customer-support call.
                        ssoToken = GdmAuthSsoToken.fromJwtString(successResponse.getData());
                    } catch (Exception e) {
                        GdmAuthDevMessage devMessageJwtParseError = new GdmAuthDevMessage(
                                errorCode,
                                "Problem with JwtString parsing !!!",
                                GdmAuthSignInStatus.CLIENT_ERROR,
                                R.string.auth_validate_sign_in_generic_error_message,
                                true,
                                response.getResponse()
                        );
                        callbacks.onValidateSignInFailureCallCustomerSupport(devMessageJwtParseError, null);
                        return;
                    }

                    // A failed JWT decode returns before this point, so nothing is saved then. On
                    // success the token and info token are saved before the success callback is
                    // invoked.
                    GdmAuthAccountManager.getInstance().saveToken(ssoToken, successResponse.getInfoToken(), true);

                    GdmAuthDevMessage devMessageSuccess = new GdmAuthDevMessage(
                            errorCode,
                            "User is authenticated, no additional data needed. Data element will be a signed JWT",
                            GdmAuthSignInStatus.SIGN_IN_SUCCESS,
                            R.string.auth_validate_sign_in_success_message,
                            false,
                            response.getResponse()
                    );
                    callbacks.onValidateSignInSuccess(devMessageSuccess, successResponse);
                    break;
                // Catches every code without its own case, including 0 and positive codes other
                // than 1, and reports SERVER_ERROR to customer support.
                default:
                    GdmAuthDevMessage devMessageDefault = new GdmAuthDevMessage(
                            errorCode,
                            "unsupported error code",
                            GdmAuthSignInStatus.SERVER_ERROR,
                            R.string.auth_validate_sign_in_generic_error_message,
                            true,
                            response.getResponse()
                    );
                    callbacks.onValidateSignInFailureCallCustomerSupport(devMessageDefault, failureResponse);
                    break;
            }
        }
    }
}
