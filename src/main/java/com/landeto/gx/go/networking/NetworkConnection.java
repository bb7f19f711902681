package com.landeto.gx.go.networking;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

public class NetworkConnection extends BroadcastReceiver implements NetworkConnectionProvider {

    /**
     * These static fields are shared by all instances and overwritten on every isOnline call.
     */
    private static ConnectivityManager connectivityManager;
    private static NetworkInfo networkInfo;

    /**
     * Checks if the device have internet connection
     * @param context App Context
     */
    @Override
    public boolean isOnline(Context context) {
        connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        networkInfo = connectivityManager.getActiveNetworkInfo();

        // A network that is still connecting counts as online.
        return !(networkInfo == null || !networkInfo.isConnectedOrConnecting());
    }

    /**
     * Checks if the device is in Airplane mode
     * @param context App Context
     */
    @Override
    @SuppressLint("InlinedApi")
    public boolean isInAirplaneMode(Context context) {
        boolean isAirplaneModeOn = true;
        // Whenever the device is online, this reports false and does not read the setting. So an
        // online result always pairs with airplane mode off.
        if (isOnline(context)){
            isAirplaneModeOn = false;
        } else {
            // Below API 17 the airplane flag is stored in Settings.System, and from 17 on in
            // Settings.Global. A missing value reads as 0, meaning off.
            if (Build.VERSION.SDK_INT < 17) {
                isAirplaneModeOn = Settings.System.getInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) != 0;
            } else {
                isAirplaneModeOn = Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON,0) != 0;
            }
        }
        return isAirplaneModeOn;
    }

    /** receives broadcast from the os when there is a change in connection,
     * and posts a EB so other components of the app can register and listen to this event.
     * (eventBus is provided by EventBusProvider)
     * @param context App Context
     * @param intent Intent
     */
    @Override
    public void onReceive(Context context, Intent intent){
        boolean isInAirplaneMode = this.isInAirplaneMode(context);
        boolean isOnline = this.isOnline(context);

        // Only these two actions post an event. Any other broadcast is ignored, even though both
        // checks have already run.
        if(intent.getAction().equals("android.intent.action.AIRPLANE_MODE")
            || intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")){
            EventBusProvider.getInstance().offlineModeEventBus.post(new NetworkConnectionChangeEvent(isOnline, isInAirplaneMode));

        }
    }


    public static class NetworkConnectionChangeEvent {
        public boolean isOnline;
        public boolean isInAirplaneMode;

        public NetworkConnectionChangeEvent(boolean isOnline, boolean isInAirplaneMode){
            this.isOnline = isOnline;
            this.isInAirplaneMode = isInAirplaneMode;
        }
    }

}
