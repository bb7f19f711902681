package com.landeto.gdm.shared.cloudservices;

import com.landeto.gdm.shared.cloudservices.core.GdmCloudServicesProvider;
import com.landeto.gdm.shared.core.GdmSharedRuntimeException;

/**
 * The cloud services API.
 */
public class GdmCloudServicesApi {

    /**
     * Set by init and read by every getInstance call. Until init runs, getInstance throws instead
     * of returning null.
     */
    private static GdmCloudServicesProvider provider;

    /**
     * Initialize the API with the provided implementation.
     *
     * @param provider Cloud services provider.
     */
    public static void init(GdmCloudServicesProvider provider) {
        GdmCloudServicesApi.provider = provider;
    }

    /**
     * Gets a reference to the {@link GdmCloudServicesProvider} implementation
     * instance.
     *
     * @return Provider implementation.
     */
    public static GdmCloudServicesProvider getInstance() {
        // Fails fast with a clear message rather than letting callers get a null provider.
        if (provider == null) {
            throw new GdmSharedRuntimeException("init method must be called from Application onCreate method before first use");
        }
        return provider;
    }

}
