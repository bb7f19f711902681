package com.landeto.gdm.networking.core;

/**
 * Interface for a networking request that can be sent to the specified end
 * point via a JSON body.
 *
 */
public interface GdmJsonableRequest {

    /**
     * Gets the JSON String representation that will be passed with the request.
     *
     * @return the JSON String
     */
    String getJsonString();

}
