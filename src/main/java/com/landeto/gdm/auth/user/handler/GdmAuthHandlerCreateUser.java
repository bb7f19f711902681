/*
 * Turns a raw networking response for a create-user call into exactly one callback. An empty
 * response becomes a network error. Otherwise the integer code field of the JSON body is read
 * first, and the body is parsed into the success type for code 1 or the failure type for any other
 * code. The switch then maps the code to a status, a string resource, and either the retry
 * callback or the customer-support callback. Bodies that cannot be parsed go to the
 * customer-support callback with a null response.
 */
package com.landeto.gdm.auth.user.handler;

import com.landeto.gdm.auth.R;
import com.landeto.gdm.auth.core.GdmAuthCreateUserStatus;
import com.landeto.gdm.auth.core.GdmAuthDevMessage;
import com.landeto.gdm.auth.core.GdmAuthRuntimeException;
import com.landeto.gdm.auth.core.GdmAuthSignInStatus;
import com.landeto.gdm.auth.user.callbacks.GdmAuthCallbacksCreateUser;
import com.landeto.gdm.auth.user.responses.GdmAuthFailureResponseCreateUser;
import com.landeto.gdm.auth.user.responses.GdmAuthSuccessResponseCreateUser;
import com.landeto.gdm.networking.core.GdmNetworkingResponse;
import com.landeto.gdm.shared.GdmSharedJsonUtil;

import org.json.JSONObject;

public class GdmAuthHandlerCreateUser
{
    /**
     * A null response or null callbacks throws before any callback runs, so callers get an
     * exception rather than a callback in those cases.
     */
    public static void handle(GdmNetworkingResponse response, GdmAuthCallbacksCreateUser callbacks) throws GdmAuthRuntimeException
    {
        if (response == null) {
            throw new GdmAuthRuntimeException("response is null !!!");
        }
        if (callbacks == null) {
            throw new GdmAuthRuntimeException("callbacks is null !!!");
        }

        // The dev message carries code 0 here because no body was read, and its status comes from
        // the sign-in status set.
        if (response.isEmptyResponse()) {
            GdmAuthDevMessage devMessage = new GdmAuthDevMessage(
                    0,
                    "response was empty, likely offline situation?",
                    GdmAuthSignInStatus.NETWORK_ERROR,
                    R.string.auth_network_error_message,
                    false,
                    response.getResponse()
            );
            callbacks.onCreateUserNetworkError(devMessage);
        }
        else {
            // -9999 is the code the parse-failure message carries when the code field itself could
            // not be read, for example when the body is not JSON at all. If the code was read but
            // the typed parse threw, the message carries the real code instead.
            int error = -9999;
            GdmAuthSuccessResponseCreateUser successResponse = null;
            GdmAuthFailureResponseCreateUser failureResponse = null;
            try {
                // getInt throws when the body is not a JSON object, the key is missing, or the
                // value cannot be converted to an int, and each of these sends control to the
                // catch block.
                error = new JSONObject(response.getResponse()).getInt("code");

                // Only one of successResponse and failureResponse gets set: the success type for
                // code 1, and the failure type for every other code, including unlisted ones.
                if (error == 1) {
                    successResponse = GdmSharedJsonUtil.fromJson(response.getResponse(), GdmAuthSuccessResponseCreateUser.class);
                } else {
                    failureResponse = GdmSharedJsonUtil.fromJson(response.getResponse(), GdmAuthFailureResponseCreateUser.class);
                }
            }
            catch (Exception e) {
                // The catch covers both the code read and the typed parse, so a body whose code is
                // readable but whose fields do not fit the target type also lands here.
                GdmAuthDevMessage devMessage = new GdmAuthDevMessage(
                        error,
                        "failed to parse json response: " + response.getResponse(),
                        GdmAuthSignInStatus.SERVER_ERROR,
                        R.string.auth_sign_in_generic_error_message,
                        true,
                        response.getResponse()
                );
                // The failure response is passed as null here, so implementations of the support
                // callback must accept a null response. The early return keeps the switch from
                // running a second callback.
                callbacks.onCreateUserFailureCallCustomerSupport(devMessage, null);
                return;
            }

            // Every case builds one dev message from the code, a developer text, a status, a
            // string resource and a boolean, calls exactly one callback and breaks. In this switch
            // the boolean is false only for success. Example: a body with code 1018 is parsed into
            // the failure type and reported as PASSWORD_INVALID_TOO_SHORT through the retry
            // callback.
            switch (error) {
                case 1: {
                    GdmAuthDevMessage devMessage = new GdmAuthDevMessage(
                            error,
                            "New User created. JWT is set",
                            GdmAuthCreateUserStatus.CREATE_USER_SUCCESS,
                            R.string.auth_create_user_success,
                            false,
                            response.getResponse()
                    );
                    // successResponse is non-null here because a code of 1 was parsed into the
                    // success type.
                    callbacks.onCreateUserSuccess(devMessage, successResponse);
                    break;
                }
                // The two email codes differ only in the code value carried in the message; the
                // status, text and resource are the same.
                case 1002: case 1004: {
                    GdmAuthDevMessage devMessage = new GdmAuthDevMessage(
                            error,
                            "There is a problem with the specified email address",
                            GdmAuthCreateUserStatus.EMAIL_INVALID,
                            R.string.auth_create_user_invalid_email_address,
                            true,
                            response.getResponse()
                    );
                    callbacks.onCreateUserFailureTryAgainOrCallCustomerSupport(devMessage, failureResponse);
                    break;
                }
                case 1003: {
                    GdmAuthDevMessage devMessage = new GdmAuthDevMessage(
                            error,
                            "There is a problem with the specified private label",
                            GdmAuthCreateUserStatus.PRIVATE_LABEL_INVALID,
                            R.string.auth_create_user_invalid_private_label,
                            true,
                            response.getResponse()
                    );
                    callbacks.onCreateUserFailureTryAgainOrCallCustomerSupport(devMessage, failureResponse);
                    break;
                }
                // 1005 and 1006 share the USERNAME_INVALID status and the developer text, and
                // differ only in their string resource and code. Anything that must tell them
                // apart has to use one of those two.
                case 1005: {
                    GdmAuthDevMessage devMessage = new GdmAuthDevMessage(
                            error,
                            "There is a problem with the specified username",
                            GdmAuthCreateUserStatus.USERNAME_INVALID,
                            R.string.auth_create_user_invalid_username_already_used, // Already Used,
                            true,
                            response.getResponse()
                    );

                    callbacks.onCreateUserFailureTryAgainOrCallCustomerSupport(devMessage, failureResponse);
                    break;
                }
                case 1006: {
                    GdmAuthDevMessage devMessage = new GdmAuthDevMessage(
                            error,
                            "There is a problem with the specified username",
                            GdmAuthCreateUserStatus.USERNAME_INVALID,
                            R.string.auth_create_user_invalid_username,     // True Invalid
                            true,
                            response.getResponse()
                    );
                    callbacks.onCreateUserFailureTryAgainOrCallCustomerSupport(devMessage, failureResponse);
                    break;
                }
                // 1007 reports a server-error status but still goes to the retry callback, unlike
                // 1008, -1 and unlisted codes. Like 1008, -1, default and parse failures, it takes
                // its status from GdmAuthSignInStatus rather than GdmAuthCreateUserStatus, so
                // callers that switch on status must handle both sets.
                case 1007: {
                    GdmAuthDevMessage devMessage = new GdmAuthDevMessage(
                            error,
                            "ECOMM Service failure",
                            GdmAuthSignInStatus.SERVER_ERROR,
                            R.string.auth_create_user_generic_error,
                            true,
                            response.getResponse()
                    );
                    callbacks.onCreateUserFailureTryAgainOrCallCustomerSupport(devMessage, failureResponse);
                    break;
                }
                case 1008: {
                    GdmAuthDevMessage devMessage = new GdmAuthDevMessage(
                            error,
                            "XSD schema error",
                            GdmAuthSignInStatus.SERVER_ERROR,
                            R.string.auth_create_user_schema_error,
                            true,
                            response.getResponse()
                    );
                    // Schema errors go to customer support rather than retry, as do -1, unlisted
                    // codes and bodies that cannot be parsed.
                    callbacks.onCreateUserFailureCallCustomerSupport(devMessage, failureResponse);
                    break;
                }
                // 1014 is reported with the HINT_MATCHES_PASSWORD status and its own resource, and
                // goes to the retry callback.
                case 1014: {
                    GdmAuthDevMessage devMessage = new GdmAuthDevMessage(
                            error,
                            "ECOMM Service failure",
                            GdmAuthCreateUserStatus.HINT_MATCHES_PASSWORD,
                            R.string.auth_create_user_invalid_hint_matches_password,
                            true,
                            response.getResponse()
                    );
                    callbacks.onCreateUserFailureTryAgainOrCallCustomerSupport(devMessage, failureResponse);
                    break;
                }
                // Codes 1016 to 1023 each map to their own password status and resource, and all
                // of them go to the retry callback. Codes in between that are not listed, such as
                // 1015 or 1024, fall to the default branch.
                case 1016:
                {
                    GdmAuthDevMessage devMessage = new GdmAuthDevMessage(
                            error,
                            "Reserved password error",
                            GdmAuthCreateUserStatus.PASSWORD_INVALID,
                            R.string.auth_create_user_invalid_password_reserved,
                            true,
                            response.getResponse()
                    );
                    callbacks.onCreateUserFailureTryAgainOrCallCustomerSupport(devMessage, failureResponse);
                    break;
                }
                case 1017:
                {
                    GdmAuthDevMessage devMessage = new GdmAuthDevMessage(
                            error,
                            "Invalid password, blacklisted",
                            GdmAuthCreateUserStatus.PASSWORD_INVALID_BLACKLISTED,
                            R.string.auth_create_user_invalid_password_blacklisted,
                            true,
                            response.getResponse()
                    );
                    callbacks.onCreateUserFailureTryAgainOrCallCustomerSupport(devMessage, failureResponse);
                    break;
                }
                case 1018:
                {
                    GdmAuthDevMessage devMessage = new GdmAuthDevMessage(
                            error,
                            "Invalid password, too short",
                            GdmAuthCreateUserStatus.PASSWORD_INVALID_TOO_SHORT,
                            R.string.auth_create_user_invalid_password_too_short,
                            true,
                            response.getResponse()
                    );
                    callbacks.onCreateUserFailureTryAgainOrCallCustomerSupport(devMessage, failureResponse);
                    break;
                }
                case 1019:
                {
                    GdmAuthDevMessage devMessage = new GdmAuthDevMessage(
                            error,
                            "Invalid password, too long",
                            GdmAuthCreateUserStatus.PASSWORD_INVALID_TOO_LONG,
                            R.string.auth_create_user_invalid_password_too_long,
                            true,
                            response.getResponse()
                    );
                    callbacks.onCreateUserFailureTryAgainOrCallCustomerSupport(devMessage, failureResponse);
                    break;
                }
                case 1020:
                {
                    GdmAuthDevMessage devMessage = new GdmAuthDevMessage(
                            error,
                            "Invalid password, must have at least one uppercase letter",
                            GdmAuthCreateUserStatus.PASSWORD_INVALID_MISSING_CAP,
                            R.string.auth_create_user_invalid_password_missing_cap,
                            true,
                            response.getResponse()
                    );
                    callbacks.onCreateUserFailureTryAgainOrCallCustomerSupport(devMessage, failureResponse);
                    break;
                }
                case 1021:
                {
                    GdmAuthDevMessage devMessage = new GdmAuthDevMessage(
                            error,
                            "Invalid password, must contain at least one number",
                            GdmAuthCreateUserStatus.PASSWORD_INVALID_MISSING_DIGIT,
                            R.string.auth_create_user_invalid_password_missing_number,
                            true,
                            response.getResponse()
                    );
                    callbacks.onCreateUserFailureTryAgainOrCallCustomerSupport(devMessage, failureResponse);
                    break;
                }
                case 1022:
                {
                    GdmAuthDevMessage devMessage = new GdmAuthDevMessage(
                            error,
                            "Invalid password, same as last password",
                            GdmAuthCreateUserStatus.PASSWORD_INVALID_LAST_X_DAYS,
                            R.string.auth_create_user_invalid_password_last_x_days,
                            true,
                            response.getResponse()
                    );
                    callbacks.onCreateUserFailureTryAgainOrCallCustomerSupport(devMessage, failureResponse);
                    break;
                }
                case 1023:
                {
                    GdmAuthDevMessage devMessage = new GdmAuthDevMessage(
                            error,
                            "Invalid PASSWORD, used recently",
                            GdmAuthCreateUserStatus.PASSWORD_INVALID_LAST_X_PASSWORD,
                            R.string.auth_create_user_invalid_password_last_x_password,
                            true,
                            response.getResponse()
                    );
                    callbacks.onCreateUserFailureTryAgainOrCallCustomerSupport(devMessage, failureResponse);
                    break;
                }
                // PIN codes 1032 to 1036 each get their own status and resource, and all go to the
                // retry callback. The rules named in their texts, such as four numeric characters,
                // are reported by the server and are not checked here.
                case 1032: {
                    GdmAuthDevMessage devMessage = new GdmAuthDevMessage(
                            error,
                            "Invalid PIN",
                            GdmAuthCreateUserStatus.INVALID_PIN_RESERVED,
                            R.string.auth_create_user_invalid_pin,
                            true,
                            response.getResponse()
                    );
                    callbacks.onCreateUserFailureTryAgainOrCallCustomerSupport(devMessage, failureResponse);
                    break;
                }
                case 1033: {
                    GdmAuthDevMessage devMessage = new GdmAuthDevMessage(
                            error,
                            "Invalid PIN, must be 4 numeric characters",
                            GdmAuthCreateUserStatus.INVALID_PIN_LENGTH,
                            R.string.auth_create_user_invalid_pin_length,
                            true,
                            response.getResponse()
                    );
                    callbacks.onCreateUserFailureTryAgainOrCallCustomerSupport(devMessage, failureResponse);
                    break;
                }
                case 1034: {
                    GdmAuthDevMessage devMessage = new GdmAuthDevMessage(
                            error,
                            "Invalid PIN, non-numeric characters",
                            GdmAuthCreateUserStatus.INVALID_PIN_NONNUMERIC,
                            R.string.auth_create_user_invalid_pin_nonnumeric,
                            true,
                            response.getResponse()
                    );
                    callbacks.onCreateUserFailureTryAgainOrCallCustomerSupport(devMessage, failureResponse);
                    break;
                }
                case 1035: {
                    GdmAuthDevMessage devMessage = new GdmAuthDevMessage(
                            error,
                            "Invalid PIN, sequential",
                            GdmAuthCreateUserStatus.INVALID_PIN_SEQUENTIAL,
                            R.string.auth_create_user_invalid_pin_sequential,
                            true,
                            response.getResponse()
                    );
                    callbacks.onCreateUserFailureTryAgainOrCallCustomerSupport(devMessage, failureResponse);
                    break;
                }
                case 1036: {
                    GdmAuthDevMessage devMessage = new GdmAuthDevMessage(
                            error,
                            "Invalid PIN, repeated character",
                            GdmAuthCreateUserStatus.INVALID_PIN_SINGLE_NUMBER,
                            R.string.auth_create_user_invalid_pin_single_character,
                            true,
                            response.getResponse()
                    );
                    callbacks.onCreateUserFailureTryAgainOrCallCustomerSupport(devMessage, failureResponse);
                    break;
                }
                // -1 differs from default only in its developer text and in using the create-user
                // generic resource rather than the sign-in generic one. Both go to the
                // customer-support callback with the parsed failure response.
                case -1:
                {
                    GdmAuthDevMessage devMessage = new GdmAuthDevMessage(
                            error,
                            "Unknown error",
                            GdmAuthSignInStatus.SERVER_ERROR,
                            R.string.auth_create_user_generic_error,
                            true,
                            response.getResponse()
                    );
                    callbacks.onCreateUserFailureCallCustomerSupport(devMessage, failureResponse);
                    break;
                }
                // Any code not listed, including 0 or a new server code, ends here. It carries the
                // failure response that was already parsed, because only code 1 is parsed into the
                // success type.
                default: {
                    GdmAuthDevMessage devMessage = new GdmAuthDevMessage(
                            error,
                            "unsupported error code",
                            GdmAuthSignInStatus.SERVER_ERROR,
                            R.string.auth_sign_in_generic_error_message,
                            true,
                            response.getResponse()
                    );
                    callbacks.onCreateUserFailureCallCustomerSupport(devMessage, failureResponse);
                    break;
                }
            }
        }
    }
}
