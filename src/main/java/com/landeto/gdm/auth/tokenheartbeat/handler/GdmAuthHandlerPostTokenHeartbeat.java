/*
 * Interprets the reply to a token heartbeat call and reports it through one
 * GdmAuthCallbacksPostTokenHeartbeat method. An empty response is reported as a network error.
 * Otherwise the JSON "code" field is read first and decides whether the body is bound to the
 * success or the failure payload type. On code 1, the data field is parsed as a JWT into a
 * GdmAuthSsoToken and saved through the GdmAuthAccountManager singleton, together with the current
 * account's info token, before success is reported. Negative codes map to client or server error
 * callbacks, each with its own GdmAuthDevMessage text.
 */
package com.landeto.gdm.auth.tokenheartbeat.handler;

import com.landeto.gdm.auth.R;
import com.landeto.gdm.auth.core.GdmAuthDevMessage;
import com.landeto.gdm.auth.core.GdmAuthRuntimeException;
import com.landeto.gdm.auth.core.GdmAuthSignInStatus;
import com.landeto.gdm.auth.core.GdmAuthSsoToken;
import com.landeto.gdm.auth.persistence.GdmAuthAccountManager;
import com.landeto.gdm.auth.tokenheartbeat.callbacks.GdmAuthCallbacksPostTokenHeartbeat;
import com.landeto.gdm.auth.tokenheartbeat.responses.GdmAuthFailureResponsePostTokenHeartbeat;
import com.landeto.gdm.auth.tokenheartbeat.responses.GdmAuthSuccessResponsePostTokenHeartbeat;
import com.landeto.gdm.networking.core.GdmNetworkingResponse;
import com.landeto.gdm.shared.GdmSharedJsonUtil;

import org.json.JSONObject;

/**
 * <p/>
 * Handler for a network response of the token heartbeat request of the auth service.
 */
public class GdmAuthHandlerPostTokenHeartbeat {

    /**
     * Null arguments throw before any work. Unlike the phone-initiate handler, this method does
     * not read the HTTP status code, only the body.
     */
    public static void handle(
            GdmNetworkingResponse networkingResponse,
            GdmAuthCallbacksPostTokenHeartbeat callbacks)
            throws GdmAuthRuntimeException {

        if(networkingResponse == null) {
            throw new GdmAuthRuntimeException(
                    "response is null !!!");
        }

        if(callbacks == null) {
            throw new GdmAuthRuntimeException(
                    "callbacks is null !!!");
        }

        GdmAuthDevMessage devMessage;

        // Handle a totally empty response
        if (networkingResponse.isEmptyResponse()) {
            // most likely a no network situation
            devMessage = new GdmAuthDevMessage(
                    0,
                    "response was empty, likely offline situation?",
                    GdmAuthSignInStatus.NETWORK_ERROR,
                    R.string.auth_token_heartbeat_user_message_placeholder,
                    false,
                    networkingResponse.getResponse());
            // Empty responses end here, before JSON parsing, so they never reach the server-error
            // path below.
            callbacks.onTokenHeartbeatNetworkError();
            return;
        }

        // Sentinel that survives when the body cannot yield an integer "code".
        int code = -9999;

        GdmAuthSuccessResponsePostTokenHeartbeat successPayload = null;
        GdmAuthFailureResponsePostTokenHeartbeat failurePayload = null;

        // The GDM code tells whether the payload is a success or a failure JSON payload
        try {
            // Reading the code with org.json first lets the sign of the code choose the Gson
            // target type before full binding.
            JSONObject responseObject = new JSONObject(networkingResponse.getResponse());
            // getInt throws JSONException when the key is missing or not convertible to an int,
            // and that lands in the catch below.
            code = responseObject.getInt("code");

            // Positive codes bind as success, and zero or negative codes bind as failure. For
            // example, code 2 binds as success but falls to the default case, where failurePayload
            // is null.
            if(code > 0) {
                successPayload = GdmSharedJsonUtil.fromJson(
                        networkingResponse.getResponse(),
                        GdmAuthSuccessResponsePostTokenHeartbeat.class);
            } else {
                failurePayload = GdmSharedJsonUtil.fromJson(
                        networkingResponse.getResponse(),
                        GdmAuthFailureResponsePostTokenHeartbeat.class);
            }

        } catch (Exception exception) {
            // Here code is either the -9999 sentinel or, when getInt succeeded but Gson binding
            // failed, the value read from the body.
            devMessage = new GdmAuthDevMessage(
                    code, // GDM Auth Error Code
                    "failed to parse json response: " + networkingResponse.getResponse(),
                    GdmAuthSignInStatus.SERVER_ERROR,
                    R.string.auth_token_heartbeat_user_message_placeholder,
                    true,
                    networkingResponse.getResponse());

            // Any parse problem is reported as a server error with no payload.
            callbacks.onTokenHeartbeatFailureServerError(devMessage, null);
            return;
        }

        // Only the payload type matching the sign of code was bound. The other payload variable is
        // still null.
        switch(code) {

            // Success
            case 1: {

                // Refresh the token
                GdmAuthSsoToken ssoToken = null;

                try {
                    // getData holds the reissued JWT. Any exception here, including one from a
                    // null successPayload, is reported as a client error instead.
                    ssoToken = GdmAuthSsoToken.fromJwtString(successPayload.getData());
                } catch (Exception exception) {

                    // CLIENT_ERROR is reported, and no payload is passed to the callback.
                    devMessage = new GdmAuthDevMessage(
                            code, // GDM Auth Error Code
                            "Problem with JwtString parsing !!!",
                            GdmAuthSignInStatus.CLIENT_ERROR,
                            R.string.auth_token_heartbeat_user_message_placeholder,
                            true,
                            networkingResponse.getResponse());

                    // Returns before saveToken, so nothing is stored when the token cannot be
                    // parsed.
                    callbacks.onTokenHeartbeatFailureClientError(devMessage, null);
                    return;
                }

                // Re save the token
                String delegateStringFromCurrentAccount = "";
                // The delegate string stays empty when no account is current. Otherwise it is
                // taken from the current account's info token and passed to saveToken with the new
                // token.
                if (GdmAuthAccountManager.getInstance().getCurrentAccount() != null) {
                    delegateStringFromCurrentAccount = GdmAuthAccountManager.getInstance().getCurrentAccount().getInfoToken().getInfoToken();
                }
                // Saving comes before the success callback, so the receiver is only told after the
                // new token has been handed to the account manager.
                GdmAuthAccountManager.getInstance().saveToken(ssoToken, delegateStringFromCurrentAccount, true);

                // Inform of success
                devMessage = new GdmAuthDevMessage(
                        code, // GDM Auth Code
                        "Token has been reissued. Data element will be a signed JWT",
                        GdmAuthSignInStatus.TOKEN_HEARTBEAT_SUCCESS,
                        R.string.auth_token_heartbeat_user_message_placeholder,
                        false,
                        networkingResponse.getResponse());

                // successPayload is passed on as received; the parsed ssoToken itself is not given
                // to the callback.
                callbacks.onTokenHeartbeatSuccess(devMessage, successPayload);
            }
            break;

            // Failure
            case -1: {

                // Uses the same status and message resource as the other client-error codes, but
                // the fifth argument is false here where they pass true.
                devMessage = new GdmAuthDevMessage(
                        code, // GDM Auth Error Code
                        "Authorization header is missing.",
                        GdmAuthSignInStatus.CLIENT_ERROR,
                        R.string.auth_token_heartbeat_user_message_placeholder,
                        false,
                        networkingResponse.getResponse());

                callbacks.onTokenHeartbeatFailureClientError(devMessage, failurePayload);
            }
            break;

            case -2: {

                // Codes -2 through -5 differ only in code and text. All of them report
                // CLIENT_ERROR with the placeholder message and pass failurePayload.
                devMessage = new GdmAuthDevMessage(
                        code, // GDM Auth Error Code
                        "Authorization header is invalid",
                        GdmAuthSignInStatus.CLIENT_ERROR,
                        R.string.auth_token_heartbeat_user_message_placeholder,
                        true,
                        networkingResponse.getResponse());

                callbacks.onTokenHeartbeatFailureClientError(devMessage, failurePayload);
            }
            break;

            case -3: {

                devMessage = new GdmAuthDevMessage(
                        code, // GDM Auth Error Code
                        "Authorization header's scheme is invalid",
                        GdmAuthSignInStatus.CLIENT_ERROR,
                        R.string.auth_token_heartbeat_user_message_placeholder,
                        true,
                        networkingResponse.getResponse());

                callbacks.onTokenHeartbeatFailureClientError(devMessage, failurePayload);
            }
            break;

            case -4: {

                devMessage = new GdmAuthDevMessage(
                        code, // GDM Auth Error Code
                        "Required parameter is missing",
                        GdmAuthSignInStatus.CLIENT_ERROR,
                        R.string.auth_token_heartbeat_user_message_placeholder,
                        true,
                        networkingResponse.getResponse());

                callbacks.onTokenHeartbeatFailureClientError(devMessage, failurePayload);
            }
            break;

            case -5: {

                devMessage = new GdmAuthDevMessage(
                        code, // GDM Auth Error Code
                        "Invalid JWTp",
                        GdmAuthSignInStatus.CLIENT_ERROR,
                        R.string.auth_token_heartbeat_user_message_placeholder,
                        true,
                        networkingResponse.getResponse());

                callbacks.onTokenHeartbeatFailureClientError(devMessage, failurePayload);
            }
            break;

            // Server Error Codes
            case -41: {

                // From here on, each listed code goes to onTokenHeartbeatFailureServerError with
                // SERVER_ERROR, the placeholder message and true. The cases differ only in code
                // and text.
                devMessage = new GdmAuthDevMessage(
                        code, // GDM Auth Error Code
                        "Shopper does not exist",
                        GdmAuthSignInStatus.SERVER_ERROR,
                        R.string.auth_token_heartbeat_user_message_placeholder,
                        true,
                        networkingResponse.getResponse());

                callbacks.onTokenHeartbeatFailureServerError(devMessage, failurePayload);
            }
            break;

            case -21: {

                devMessage = new GdmAuthDevMessage(
                        code, // GDM Auth Error Code
                        "Jomax (employee or service) account does not exist",
                        GdmAuthSignInStatus.SERVER_ERROR,
                        R.string.auth_token_heartbeat_user_message_placeholder,
                        true,
                        networkingResponse.getResponse());

                callbacks.onTokenHeartbeatFailureServerError(devMessage, failurePayload);
            }
            break;

            case -42: {

                devMessage = new GdmAuthDevMessage(
                        code, // GDM Auth Error Code
                        "Shopper is locked",
                        GdmAuthSignInStatus.SERVER_ERROR,
                        R.string.auth_token_heartbeat_user_message_placeholder,
                        true,
                        networkingResponse.getResponse());

                callbacks.onTokenHeartbeatFailureServerError(devMessage, failurePayload);
            }
            break;

            case -43: {

                devMessage = new GdmAuthDevMessage(
                        code, // GDM Auth Error Code
                        "Shopper password has changed",
                        GdmAuthSignInStatus.SERVER_ERROR,
                        R.string.auth_token_heartbeat_user_message_placeholder,
                        true,
                        networkingResponse.getResponse());

                callbacks.onTokenHeartbeatFailureServerError(devMessage, failurePayload);
            }
            break;

            case -22: {

                devMessage = new GdmAuthDevMessage(
                        code, // GDM Auth Error Code
                        "Jomax (employee or service) account's password has changed",
                        GdmAuthSignInStatus.SERVER_ERROR,
                        R.string.auth_token_heartbeat_user_message_placeholder,
                        true,
                        networkingResponse.getResponse());

                callbacks.onTokenHeartbeatFailureServerError(devMessage, failurePayload);
            }
            break;

            case -61: {

                devMessage = new GdmAuthDevMessage(
                        code, // GDM Auth Error Code
                        "Pass user does not exist",
                        GdmAuthSignInStatus.SERVER_ERROR,
                        R.string.auth_token_heartbeat_user_message_placeholder,
                        true,
                        networkingResponse.getResponse());

                callbacks.onTokenHeartbeatFailureServerError(devMessage, failurePayload);
            }
            break;

            case -81: {

                devMessage = new GdmAuthDevMessage(
                        code, // GDM Auth Error Code
                        "Time based delegation has expired",
                        GdmAuthSignInStatus.SERVER_ERROR,
                        R.string.auth_token_heartbeat_user_message_placeholder,
                        true,
                        networkingResponse.getResponse());

                callbacks.onTokenHeartbeatFailureServerError(devMessage, failurePayload);
            }
            break;

            case -82: {

                devMessage = new GdmAuthDevMessage(
                        code, // GDM Auth Error Code
                        "Shopper to shopper delegation is no longer authorized",
                        GdmAuthSignInStatus.SERVER_ERROR,
                        R.string.auth_token_heartbeat_user_message_placeholder,
                        true,
                        networkingResponse.getResponse());

                callbacks.onTokenHeartbeatFailureServerError(devMessage, failurePayload);
            }
            break;

            // Catches any other code, including zero and positive codes other than 1. When the
            // code was positive, the failure payload passed here is null.
            default: {

                devMessage = new GdmAuthDevMessage(
                        code, // GDM Auth Error Code
                        "unsupported error code",
                        GdmAuthSignInStatus.SERVER_ERROR,
                        R.string.auth_token_heartbeat_user_message_placeholder,
                        true,
                        networkingResponse.getResponse());

                callbacks.onTokenHeartbeatFailureServerError(devMessage, failurePayload);
            }
            break;
        }
    }
}
