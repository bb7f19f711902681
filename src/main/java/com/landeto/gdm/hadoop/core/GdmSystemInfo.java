/*
 * Collects optional device and OS descriptors through setters and turns them into a string map of
 * query parameters. Each field stays null until its setter is called. getParams builds a fresh map
 * on every call and includes only the fields that are non-null and non-empty, so an instance with
 * nothing set yields an empty map.
 */
package com.landeto.gdm.hadoop.core;

import java.util.HashMap;
import java.util.Map;

public class GdmSystemInfo {

    private String deviceId;
    private String deviceType;
    private String systemName;
    private String systemVersion;
    private String language;
    private String region;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Stores the value sent under the "region" key; passing null or an empty string leaves that
     * key out of getParams.
     */
    public void setReqion(String region) {
        this.region = region;
    }

    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();

        if (deviceId != null && !deviceId.isEmpty()) {
            // Sent under "deviceID" with a capital ID, while the other five keys match their field
            // names exactly.
            params.put("deviceID", deviceId);
        }
        if (deviceType != null && !deviceType.isEmpty()) {
            params.put("deviceType", deviceType);
        }
        if (systemName != null && !systemName.isEmpty()) {
            params.put("systemName", systemName);
        }
        if (systemVersion != null && !systemVersion.isEmpty()) {
            params.put("systemVersion", systemVersion);
        }
        if (language != null && !language.isEmpty()) {
            params.put("language", language);
        }
        if (region != null && !region.isEmpty()) {
            params.put("region", region);
        }

        return params;
    }
}
