/*
 * Lets JavaScript log through the module "GdmLog" to both the app logger and Crashlytics. Info
 * messages go to the Crashlytics log, while errors are recorded as non-fatal exceptions that wrap
 * the message in a RuntimeException.
 */
package com.landeto.gx.go.modules;

import com.crashlytics.android.core.CrashlyticsCore;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.landeto.gdm.shared.logging.GdmLog;

public class GdmLogModule extends BaseGoModule {
    private CrashlyticsCore crashlyticsCore;

    public GdmLogModule(ReactApplicationContext reactContext) {
        super(reactContext);

        crashlyticsCore = CrashlyticsCore.getInstance();
    }

    @Override
    public String getName() {
        return "GdmLog";
    }

    @ReactMethod
    public void logInfo(String infoString) {
        GdmLog.getLogger(getClass()).info(infoString);
        crashlyticsCore.log(infoString);
    }

    @ReactMethod
    public void logError(String errorString) {
        GdmLog.getLogger(getClass()).error(errorString);
        crashlyticsCore.logException(new RuntimeException(errorString));
    }
    
    /**
     * Replaces the CrashlyticsCore singleton captured in the constructor, and later log calls use
     * the new instance.
     */
    protected void setCrashlyticsCore(CrashlyticsCore crashlyticsCore) {
        this.crashlyticsCore = crashlyticsCore;
    }
}
