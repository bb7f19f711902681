/*
 * Streaming callbacks that also receive progress as whole percentages.
 */
package com.landeto.gdm.networking.providers;

import com.landeto.gdm.networking.core.GdmNetworkingCallbacks;

public interface GdmNetworkingStreamingCallbacks extends GdmNetworkingCallbacks {

  boolean reportProgress(int progress);

}
