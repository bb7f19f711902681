package com.landeto.gdm.networking.core;

/**
 * Interface for a mock-able networking request.
 *
 */
public interface GdmNetworkingMockableRequest extends GdmNetworkingRequest {

    /**
     * Gets the name of the file holding the mock data for this request.
     * @return the mock data filename
     */
    String getMockDataFilename();

}
