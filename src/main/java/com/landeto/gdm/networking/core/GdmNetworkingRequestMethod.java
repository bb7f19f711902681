package com.landeto.gdm.networking.core;

/**
 * HTTP method of a {@link GdmNetworkingRequest}.
 */
public enum GdmNetworkingRequestMethod {
    GET, POST, PUT, DELETE
}
