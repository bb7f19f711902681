/*
 * Sends authenticated requests for the current signed-in account, and opens sign-in when there is
 * no account or the server reports an expired token. execute reads the account from the
 * GdmAuthAccountManager singleton and copies its token onto the request. It then hands the request
 * to the GdmNetworkingApi singleton with a callbacks proxy. The proxy passes successes straight
 * through but routes failures through doFailureCallbacks, which chooses either the caller's
 * onFailure or the sign-in flow of the failure handler.
 */
package com.landeto.gdm.gdnetworking;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.landeto.gdm.auth.persistence.GdmAuthAccount;
import com.landeto.gdm.auth.persistence.GdmAuthAccountManager;
import com.landeto.gdm.authui.signin.GdmAuthUiSignInActivity;
import com.landeto.gdm.gdnetworking.core.GdmGdNetworkingRequest;
import com.landeto.gdm.networking.GdmNetworkingApi;
import com.landeto.gdm.networking.core.GdmNetworkingCallbacks;
import com.landeto.gdm.networking.core.GdmNetworkingResponse;
import com.landeto.gdm.networking.core.GdmNetworkingRuntimeException;
import com.landeto.gdm.networking.providers.GdmNetworkingStreamingCallbacks;

public class GdmGdNetworkingApi {

    /**
     * Without an account the request is never sent and neither callback fires; the caller only
     * sees the sign-in screen start. setToken runs before dispatch because the authenticated
     * request types read the token when building their headers.
     */
    public static void execute(final Context context, final Object tag, final GdmGdNetworkingRequest request, final GdmNetworkingCallbacks callbacks) throws GdmNetworkingRuntimeException {
        // Handler whose failedOp repeats this same execute call with the captured context, tag,
        // request and callbacks.
        GdmGdNetworkingAuthFailureCallbacksImpl failureCallbacks = new GdmGdNetworkingAuthFailureCallbacksImpl() {
            @Override
            public void failedOp() {
                GdmGdNetworkingApi.execute(context, tag, request, callbacks);
            }
        };

        GdmAuthAccount gdmAuthAccount = GdmAuthAccountManager.getInstance().getCurrentAccount();
        if (gdmAuthAccount == null) {
            // NEW_TASK lets a non-Activity context start the screen, and CLEAR_TASK clears the
            // existing task before sign-in shows.
            Intent launchIntent = new Intent(context, GdmAuthUiSignInActivity.class);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            launchIntent.putExtra("on-success-just-finish", true);
            context.startActivity(launchIntent);
        } else {
            // For the authenticated request types, setToken throws GdmGdNetworkingRuntimeException
            // if the account's token is null or has an empty JWT, so nothing is sent.
            request.setToken(gdmAuthAccount.getToken());

            GdmNetworkingApi.getInstance().execute(tag, request, createCallbacksWrapper(context, callbacks, failureCallbacks));
        }
    }


    /**
     * True only for a 401 whose non-empty body contains the marker text; a 401 without it, or any
     * other status, counts as an ordinary failure. The empty check comes first so getResponse is
     * not read on an empty reply.
     */
    private static boolean checkTokenExpired(GdmNetworkingResponse response) {
        return (response.getStatusCode() == 401 && !response.isEmptyResponse() && response.getResponse().contains("gdauth-token-expired"));
    }

    /**
     * An expired token goes to the sign-in flow, and the caller's onFailure is not called for it.
     */
    private static void doFailureCallbacks(GdmNetworkingResponse response, Context context, GdmNetworkingCallbacks callbacks, GdmGdNetworkingAuthFailureCallbacksImpl failureCallbacks) {
        if (checkTokenExpired(response)) {
            failureCallbacks.onTokenExpired(context);
        } else {
            callbacks.onFailure(response);
        }
    }

    /**
     * A streaming caller gets a streaming proxy, so the wrapped object still implements
     * GdmNetworkingStreamingCallbacks and reportProgress reaches the caller along with its return
     * value; a plain caller gets a plain proxy.
     */
    @NonNull
    private static GdmNetworkingCallbacks createCallbacksWrapper(final Context context, final GdmNetworkingCallbacks callbacks, final GdmGdNetworkingAuthFailureCallbacksImpl failureCallbacks) {
        GdmNetworkingCallbacks proxyCallbacks;
        if (callbacks instanceof GdmNetworkingStreamingCallbacks) {
            proxyCallbacks = new GdmNetworkingStreamingCallbacks() {
                @Override
                public boolean reportProgress(int overallProgress) {
                    return ((GdmNetworkingStreamingCallbacks) callbacks).reportProgress(overallProgress);
                }

                @Override
                public void onSuccess(GdmNetworkingResponse response) {
                    callbacks.onSuccess(response);
                }

                @Override
                public void onFailure(GdmNetworkingResponse response) {
                    doFailureCallbacks(response, context, callbacks, failureCallbacks);
                }
            };
        } else {
            proxyCallbacks = new GdmNetworkingCallbacks() {

                @Override
                public void onSuccess(GdmNetworkingResponse response) {
                    callbacks.onSuccess(response);
                }

                @Override
                public void onFailure(GdmNetworkingResponse response) {
                    doFailureCallbacks(response, context, callbacks, failureCallbacks);
                }
            };
        }
        return proxyCallbacks;
    }

}
