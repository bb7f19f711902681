/*
 * Session-start event carrying the app name, app version, starting view and optional device info.
 * The constructor validates the base fields first through super, then the three app strings, while
 * systemInfo may be null. getParams merges the system-info map into the event map, so the device
 * keys travel in the same query as the event keys.
 */
package com.landeto.gdm.hadoop.events;

import com.landeto.gdm.hadoop.core.GdmHadoopRuntimeException;
import com.landeto.gdm.hadoop.core.GdmSystemInfo;

import java.util.Map;

public class GdmSessionStart extends GdmBaseEvent {

    private static final String ACTION_NAME = "sessionStart";

    private final String appName;
    private final String appVersion;
    private final String startViewName;
    /**
     * Held by reference, so setter calls made on the GdmSystemInfo after construction still change
     * later getParams output.
     */
    private final GdmSystemInfo systemInfo;

    public GdmSessionStart(String sessionId, long timestamp, String appName, String appVersion,
            String startViewName, GdmSystemInfo systemInfo) {
        super(sessionId, ACTION_NAME, timestamp);
        if (appName == null || appName.isEmpty()) {
            throw new GdmHadoopRuntimeException("appName must not be null or empty.");
        }
        if (appVersion == null || appVersion.isEmpty()) {
            throw new GdmHadoopRuntimeException("appVersion must not be null or empty.");
        }
        if (startViewName == null || startViewName.isEmpty()) {
            throw new GdmHadoopRuntimeException("startViewName must not be null or empty.");
        }

        this.appName = appName;
        this.appVersion = appVersion;
        this.startViewName = startViewName;
        this.systemInfo = systemInfo;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = super.getParams();

        params.put("appName", appName);
        params.put("appVersion", appVersion);
        params.put("startViewName", startViewName);
        if (systemInfo != null) {
            // putAll overwrites on key collision. The system-info keys (deviceID, deviceType,
            // systemName, systemVersion, language, region) do not overlap with the base or app
            // keys added above.
            params.putAll(systemInfo.getParams());
        }

        return params;
    }
}
