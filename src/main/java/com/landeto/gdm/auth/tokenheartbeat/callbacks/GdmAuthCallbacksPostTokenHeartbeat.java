/*
 * Receivers of a token heartbeat outcome. The handler calls one of these methods per response.
 */
package com.landeto.gdm.auth.tokenheartbeat.callbacks;

import com.landeto.gdm.auth.core.GdmAuthDevMessage;
import com.landeto.gdm.auth.tokenheartbeat.responses.GdmAuthFailureResponsePostTokenHeartbeat;
import com.landeto.gdm.auth.tokenheartbeat.responses.GdmAuthSuccessResponsePostTokenHeartbeat;

/**
 * This interface provides callbacks for outcomes of performing token heartbeat request.
 */
public interface GdmAuthCallbacksPostTokenHeartbeat {

    void onTokenHeartbeatFailureServerError(
            GdmAuthDevMessage devMessage,
            GdmAuthFailureResponsePostTokenHeartbeat response);

    void onTokenHeartbeatFailureClientError(
            GdmAuthDevMessage devMessage,
            GdmAuthFailureResponsePostTokenHeartbeat response);

    /**
     * Takes no arguments, so no dev message or payload reaches the receiver on this path.
     */
    void onTokenHeartbeatNetworkError();

    /**
     * Called only after the reissued token has been passed to the account manager for saving.
     */
    void onTokenHeartbeatSuccess(
            GdmAuthDevMessage devMessage,
            GdmAuthSuccessResponsePostTokenHeartbeat payload);
}
