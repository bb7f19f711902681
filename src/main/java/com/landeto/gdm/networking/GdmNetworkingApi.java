package com.landeto.gdm.networking;

import com.landeto.gdm.networking.core.GdmNetworkingProvider;
import com.landeto.gdm.networking.core.GdmNetworkingRuntimeException;

/**
 * The GDM Networking implementation is driven by the provider instantiated and assigned in 
 * this Api since all requested will be funnelled through it.  The provider will satisfy the 
 * GdmNetworkingProvider contract for allowing different implementation based upon need or 
 * availability. 
 *
 */
public class GdmNetworkingApi {

    /**
     * This should never be referenced directly and always accessed via the getInstance() method.
     *
     */
    private static GdmNetworkingProvider provider = null;


    /**
     * Assigns the concrete provider implementation to be used 
     * for all GdmNetworking requests.  
     * 
     * This must be set prior to first use.
     * 
     * @param provider implementation to field requests 
     */
    public static void init(GdmNetworkingProvider provider) {
        // Replaces any previously set provider without a check, so passing null here makes the
        // next getInstance() call throw.
        GdmNetworkingApi.provider = provider;
    }

    /**
     * Retrieves the currently enabled provider implementation for the 
     * GdmNetworking api.
     * 
     * @return the provider singleton.
     */
    public static GdmNetworkingProvider getInstance() {

        // Fails with a descriptive message instead of handing callers a null provider when init()
        // has not run.
        if (provider == null) {
            throw new GdmNetworkingRuntimeException(
                    "init method must be called from Application onCreate method before first use");
        }

        return provider;
    }
}
