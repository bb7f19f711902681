/*
 * Checks once whether the device has an active network and reports the result to a
 * NetworkStateListener. start creates a NetworkStateObservable, attaches a NetworkStateObserver
 * that holds this monitor, and then runs checkConnectivity, which pushes the result through the
 * observable. The observer reads the monitor's listener field when it is notified, so setListener
 * changes who gets called. checkConnectivity needs start to have run first because it uses the
 * observable that start creates, and it clears that field afterwards.
 */
package app.network2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;

import app.log.ErrorCode;
import app.log.Logger;
import java.util.Observable;
import java.util.concurrent.atomic.AtomicBoolean;

public class NetworkMonitor {

    public NetworkStateObservable observable;
    public NetworkStateListener listener;

    public NetworkMonitor(NetworkStateListener listener) {
        this.listener = listener;
    }

    public void start(Context context) {
        Logger.write(16, ErrorCode.ERROR_4000, "Start");
        this.observable = new NetworkStateObservable();
        observable.addObserver(new NetworkStateObserver(this));
        checkConnectivity(context);
    }

    public void checkConnectivity(Context context) {
        boolean isNetworkAvailable = isNetworkAvailable(context);
        Logger.write(16, ErrorCode.ERROR_4001, String.valueOf(isNetworkAvailable));
        if (isNetworkAvailable) {
            Logger.write(16, ErrorCode.ERROR_4002, "Available");
            observable.setConnected(true);
        } else {
            Logger.write(16, ErrorCode.ERROR_2901, "Not available");
            observable.setConnected(false);
        }
        observable = null;
    }

    // Falls back to reporting a network when the state cannot be determined.
    public boolean isNetworkAvailable(Context context) {
        // getSystemService is called outside the try, but a null manager would fail on the first
        // call inside it and so also end in the fallback.
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return connectivityManager.getActiveNetwork() != null;
            }
            // Reached only below API level M, since M and above already returned on the previous
            // check; getActiveNetworkInfo is the older way to ask for the active network.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                return connectivityManager.getActiveNetworkInfo() != null;
            }
        }
        catch (Exception e) {
            Logger.write(16, ErrorCode.ERROR_4003, e.getLocalizedMessage());
        }
        return true;
    }

    public void setListener(NetworkStateListener listener) {
        this.listener = listener;
    }

    public interface NetworkStateListener {

        void onConnected();

        void onDisconnected();

    }

    private class NetworkStateObservable extends Observable {

        /**
         * Starts true, so isConnected reports connected until setConnected is first called.
         */
        public AtomicBoolean connected = new AtomicBoolean(true);

        public NetworkStateObservable() {
        }

        public boolean isConnected() {
            return connected.get();
        }

        @Override
        public String toString() {
            return "ObservableNetworkState{" + "networkState=" + connected + '}';
        }

        public void setConnected(boolean connected) {
            this.connected.set(connected);
            // java.util.Observable notifies observers only after setChanged, so without this line
            // the call below would do nothing.
            setChanged();
            // The value is passed as a Boolean, which NetworkStateObserver casts back.
            notifyObservers(this.connected.get());
        }

    }
}
