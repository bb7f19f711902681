package com.landeto.gx.go.networking;

import android.content.Context;

/**
 * Connectivity checks are behind this interface. An implementation is installed with
 * NetworkConnectionReceiver.init.
 */
public interface NetworkConnectionProvider {

    /**
     * Checks if the device have internet connection
     */
    boolean isOnline(Context context);

    /**
     * Checks whether the device is in airplane mode.
     */
    boolean isInAirplaneMode(Context context);

}
