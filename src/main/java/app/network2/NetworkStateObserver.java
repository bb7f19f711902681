/*
 * Passes the observable's Boolean notifications to the monitor's current listener: true calls
 * onConnected, false calls onDisconnected, and nothing happens while the listener is null.
 */
package app.network2;

import java.util.Observable;
import java.util.Observer;

public class NetworkStateObserver implements Observer {

    public final NetworkMonitor monitor;

    public NetworkStateObserver(NetworkMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void update(Observable observable, Object data) {
        if (this.monitor.listener != null) {
            if ((Boolean)data)
                this.monitor.listener.onConnected();
            else
                this.monitor.listener.onDisconnected();
        }
    }

}
