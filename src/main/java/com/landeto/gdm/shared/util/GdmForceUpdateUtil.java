/*
 * Decides whether the installed app is too old and, if so, opens an update screen.
 * checkForceUpdate fetches the first cloud object of the InitData class and checks its minimum
 * Android version through GdmAndroidUtil. If an update is needed, it posts a ForceUpdateEvent on
 * the global event bus. A Context registered with registerForForceUpdateEvents receives events
 * from that bus, and handleForceUpdateEvent starts the given activity. Registration and
 * unregistration check the bus first, so repeated calls do not double-register or fail on an
 * unregistered Context.
 */
package com.landeto.gdm.shared.util;

import android.content.Context;
import android.content.Intent;

import com.crashlytics.android.Crashlytics;
import com.landeto.gdm.shared.cloudservices.GdmCloudServicesApi;
import com.landeto.gdm.shared.cloudservices.core.GdmCloudServicesGetObjectCallback;
import com.landeto.gdm.shared.core.GdmSharedRuntimeException;
import com.landeto.gdm.shared.event.GdmEventBusProvider;
import com.parse.ParseException;

public class GdmForceUpdateUtil {

    private static final String PARSE_DATA_CLASS_NAME = "InitData";

    public static void checkForceUpdate(final Context context) {
        GdmCloudServicesApi.getInstance().getFirstObjectByName(PARSE_DATA_CLASS_NAME, InitData.class, true, new GdmCloudServicesGetObjectCallback<InitData>() {

            @Override
            public void done(InitData object, GdmSharedRuntimeException e) {
                // A Parse error is logged to Crashlytics unless it is a connection failure, which
                // is dropped. Any other cause is rethrown as a runtime exception from inside the
                // callback.
                if (e != null) {
                    if (e.getCause() instanceof ParseException) {
                        if (((ParseException) e.getCause()).getCode() != ParseException.CONNECTION_FAILED) {
                            Crashlytics.logException(e);
                        }
                    } else {
                        throw new GdmSharedRuntimeException("problem with force update", e);
                    }
                } else if ((object != null) && GdmAndroidUtil.isUpdateRequired(context, object.minVersionCodeAndroid)) {
                    GdmEventBusProvider.getInstance().globalEventBus.post(new ForceUpdateEvent());
                }
            }
        });
    }

    public static void registerForForceUpdateEvents(Context context) {
        if (!GdmEventBusProvider.getInstance().globalEventBus.isRegistered(context)) {
            GdmEventBusProvider.getInstance().globalEventBus.register(context);
        }
    }

    public static void unregisterForForceUpdateEvents(Context context) {
        if (GdmEventBusProvider.getInstance().globalEventBus.isRegistered(context)) {
            GdmEventBusProvider.getInstance().globalEventBus.unregister(context);
        }
    }

    public static void handleForceUpdateEvent(Context context, Class forceDownloadActivity) {
        Intent forceDownloadIntent = new Intent(context, forceDownloadActivity);
        // NEW_TASK lets a non-activity Context start the activity. CLEAR_TOP removes activities
        // above an existing instance of the target in its task.
        forceDownloadIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(forceDownloadIntent);
    }

    /**
     * The force update event
     */
    public static class ForceUpdateEvent {
    }

    /**
     * The class that represents the InitData object in parse
     */
    protected static class InitData {
        /**
         * Minimum Android version code, kept as a String and passed unchanged to
         * GdmAndroidUtil.isUpdateRequired.
         */
        public String minVersionCodeAndroid;
    }
}
