/*
 * Holds the one process-wide heartbeat timer. init stores it, and getInstance returns it or throws
 * if init has not been called yet. Calling init again replaces the stored timer.
 */
package com.landeto.gdm.auth.tokenheartbeat.timer;

import com.landeto.gdm.auth.core.GdmAuthRuntimeException;

public class GdmAuthTokenHeartbeatApi {

    /**
     * Static, so every caller of getInstance shares whichever timer was last passed to init; it is
     * null until then.
     */
    private static GdmAuthTokenHeartbeatTimer timer;
   
    public static void init(GdmAuthTokenHeartbeatTimer timer) {
        GdmAuthTokenHeartbeatApi.timer = timer;
    }
    
    public static GdmAuthTokenHeartbeatTimer getInstance() {
        if (timer == null) {
            throw new GdmAuthRuntimeException("init method must be called from Application onCreate method before first use");
        }    
        return timer;
    }
}
