package com.landeto.gdm.networking.core;

import java.io.OutputStream;

/**
 * Interface for a networking request that supports streaming input and/or output
 *
 */
public interface GdmStreamingRequest extends GdmNetworkingRequest {

    /**
     * Returns a reference to an output stream to which the response from the server will be dumped.
     *  @return the output stream
     */
    OutputStream output();

}
