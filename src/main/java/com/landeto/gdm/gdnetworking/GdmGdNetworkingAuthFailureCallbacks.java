/*
 * Contract for reacting to an expired authentication token, given a Context to act from.
 */
package com.landeto.gdm.gdnetworking;

import android.content.Context;

public interface GdmGdNetworkingAuthFailureCallbacks {
    void onTokenExpired(Context context);
}
