package com.landeto.gdm.networking.core;

/**
 * Callback methodology for either success or failure of a
 * network request.
 *
 */
public interface GdmNetworkingCallbacks {

    /**
     * On success of a networking request
     *
     * @param response - received response from webservice
     */
    void onSuccess(GdmNetworkingResponse response);


    /**
     * On failure of a networking request
     *
     * @param response - will contain the error if failed
     */
    void onFailure(GdmNetworkingResponse response);

}
