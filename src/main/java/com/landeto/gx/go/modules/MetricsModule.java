/*
 * Relays begin, end and one-off metric events from JavaScript, under the name GdmMetrics, to the
 * Metrics instance taken once at construction. Each call turns a JSON properties string into a
 * string map tagged with an env entry. The whole call is dropped when DeviceHelper reports an
 * emulator. beginEvent and endEvent carry an eventId, while writeEvent carries none.
 */
package com.landeto.gx.go.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.landeto.gdm.shared.GdmSharedJsonUtil;
import com.landeto.gdtraffic2.Metrics;
import com.landeto.gx.go.R;
import com.landeto.polaris.helpers.DeviceHelper;

import java.util.HashMap;

public class MetricsModule extends BaseGoModule {
    /**
     * Key under which the networking_environment string resource is added to a parsed properties
     * map.
     */
    private static final String ENVIRONMENT = "env";

    Metrics metrics;

    public MetricsModule(ReactApplicationContext reactContext) {
        super(reactContext);
        metrics = Metrics.getInstance();
    }

    @Override
    public String getName() {
        return "GdmMetrics";
    }

    @ReactMethod
    public void beginEvent(String eventId, String eventName, String eventType, String properties) {
        if (!DeviceHelper.isEmulator()) { //dont send metrics in emulators
            metrics.beginEvent(eventId, eventName, eventType, getProperties(properties));
        }
    }

    @ReactMethod
    public void endEvent(String eventId, String properties) {
        if (!DeviceHelper.isEmulator()) { //dont send metrics in emulators
            metrics.endEvent(eventId, getProperties(properties));
        }
    }

    @ReactMethod
    public void writeEvent(String eventName, String eventType, String properties) {
        if (!DeviceHelper.isEmulator()) { //dont send metrics in emulators
            metrics.writeEvent(eventName, eventType, getProperties(properties));
        }
    }

    /**
     * Null or empty input yields an empty map. Otherwise the JSON is parsed into a new map and the
     * env entry is added. If parsing throws, the empty map is returned; if only the env step
     * throws, the parsed map comes back without env.
     */
    protected HashMap<String,String> getProperties(String properties) {
        HashMap<String,String> propertiesMap = new HashMap<String,String>();
        if(properties != null && !properties.isEmpty()) {
            try {
                propertiesMap = GdmSharedJsonUtil.fromJson(properties, new HashMap<String, String>().getClass());
                // This line throws if getCurrentActivity() is null
                propertiesMap.put(ENVIRONMENT, getCurrentActivity().getString(R.string.networking_environment));
            }catch (Exception e){
                // keep whatever was parsed so far
            }
        }

        return propertiesMap;
    }
}
