/*
 * Manages service bindings: one long-lived binding to the capability manager service, rebound
 * whenever it drops, and up to twenty bindings to capability provider services held in an LRU
 * cache keyed by CapabilityProvider. getCapabilityService creates or reuses a
 * CustomServiceConnection, starts binding when no binder is held, and returns the binder it holds.
 * That binder is null until Android calls onServiceConnected, which then hands it to the
 * registered ProviderConnectionCallback. Connections leave the cache by LRU eviction,
 * closeConnection or an unexpected disconnect, and each of these paths unbinds the service.
 */
package co.belvino.os.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;
import android.util.LruCache;

import co.belvino.os.model.CapabilityProvider;
import co.belvino.os.model.Intents;
import co.belvino.os.services.v1.IBelvinoCapabilityManager;

public class CapabilityProviderServiceHelper {
    private static final String TAG = "CapProvServHelper";
    private static final int MAX_CONNECTIONS = 20;

    private IBelvinoCapabilityManager capabilityManager;
    private Context context;
    /**
     * Cache lookups depend on CapabilityProvider's equals and hashCode; adding a twenty-first
     * entry evicts the least recently used connection.
     */
    private LruCache<CapabilityProvider, CustomServiceConnection> cache
            = new LruCache<CapabilityProvider, CustomServiceConnection>(MAX_CONNECTIONS) {

        @Override
        protected void entryRemoved(boolean evicted, CapabilityProvider key, CustomServiceConnection oldValue, CustomServiceConnection newValue) {
            // Removals through remove report evicted as false, so closeConnection and
            // onServiceDisconnected unbind for themselves.
            super.entryRemoved(evicted, key, oldValue, newValue);
            if (evicted) { // only when cache is full, it will be manually evicted.
                Log.w("LruCache", "custom tender manually disconnected " + key.toString());
                context.unbindService(oldValue);
                oldValue.resetService();
            }
        }
    };

    public CapabilityProviderServiceHelper(Context context) {
        this.context = context;
        // Binding only starts here; the manager is set later in onServiceConnected, so
        // getCapabilityServiceManager can return null right after construction.
        bindCapabilityManager();
    }

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "Connected to capability manager");
            capabilityManager = IBelvinoCapabilityManager.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "Disconnected from capability manager");
            capabilityManager = null;
            // capabilityManager was just cleared, so this call passes the already-connected check
            // and issues a new bind.
            bindCapabilityManager(); // attempt to re-connect
        }
    };

    /**
     * Returns early only once connected; a call made while an earlier bind is still pending issues
     * another bindService.
     */
    public synchronized void bindCapabilityManager() {
        if (capabilityManager != null) {
            Log.i(TAG, "Already connected to Capability Manager");
            return;
        }
        Intent serviceIntent = Intents.getComponentIntent(Intents.COMPONENT_CAPABILITY_MANAGER_SERVICE);

        context.bindService(serviceIntent,
                connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Does nothing unless the manager is connected, so a bind that is still pending is not unbound
     * here.
     */
    public synchronized void unbindCapabilityManager() {
        if (capabilityManager != null) {
            context.unbindService(connection);
            capabilityManager = null;
        }
    }

    public synchronized IBelvinoCapabilityManager getCapabilityServiceManager() {
        return capabilityManager;
    }

    /**
     * On the first call for a provider the result is null, because binding is asynchronous; the
     * binder arrives later through callback.onConnected. On a later call, a non-null callback
     * replaces the stored one, while null keeps it.
     */
    public synchronized IBinder getCapabilityService(final CapabilityProvider capabilityProvider, ProviderConnectionCallback callback) {
        CustomServiceConnection connection = cache.get(capabilityProvider);
        if (connection == null) {
            Log.d(TAG, "Capability Service connection not found in cache for " + capabilityProvider.toString());
            connection = new CustomServiceConnection(capabilityProvider, callback);
            cache.put(capabilityProvider, connection);
        } else {
            // reset callback in case it was set
            if (callback != null) {
                Log.d(TAG, "set callback");
                connection.callback = callback;
            }
            Log.d(TAG, "Capability Service connection found in cache for " + capabilityProvider.toString());
        }

        // A connection that has not connected yet, or has lost its binder, triggers a bind to the
        // provider's explicit package and class name.
        if (connection.getService() == null) {
            Intent serviceIntent = new Intent();
            serviceIntent.setClassName(capabilityProvider.getPackageName(), capabilityProvider.getClassName());
            boolean bound = context.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
            Log.d(TAG, "Connection to service " + capabilityProvider.getPackageName() + " : " + bound);
        }
        return connection.getService();
    }

    /**
     * Unbinds and removes the entry from the cache.
     */
    public synchronized void closeConnection(CapabilityProvider capabilityProvider) {
        CustomServiceConnection connection = cache.get(capabilityProvider);
        if (connection != null) {
            context.unbindService(connection);
            connection.resetService();
            // Because this is a removal and not an eviction, entryRemoved does not unbind a second
            // time.
            cache.remove(capabilityProvider);
        }
    }

    private class CustomServiceConnection implements ServiceConnection {
        private static final String TAG = "CustomServiceConnection";

        private IBinder service;
        private CapabilityProvider provider;
        private ProviderConnectionCallback callback;

        CustomServiceConnection(CapabilityProvider provider, ProviderConnectionCallback callback) {
            this.provider = provider;
            this.callback = callback;
        }

        private synchronized void resetService() {
            this.service = null;
        }

        private synchronized IBinder getService() {
            return service;
        }

        @Override
        public void onServiceConnected(final ComponentName name, final IBinder service) {
            Log.d(TAG, "custom tender Service is now connected for " + provider.toString());
            Log.d(TAG, "callback " + callback);
            this.service = service;
            if (callback != null)
                callback.onConnected(provider, service);
        }

        @Override
        public void onServiceDisconnected(final ComponentName name) {
            Log.d(TAG, "custom tender has unexpectedly disconnected for " + provider.toString());
            this.service = null;
            // Removing the entry makes the next lookup create and bind a new connection. A removal
            // is not an eviction, so entryRemoved does not unbind; the old binding is unbound here.
            context.unbindService(this);
            cache.remove(provider);
            if (callback != null)
                callback.onDisconnected(provider, service);
        }
    }

    public interface ProviderConnectionCallback {
        void onConnected(CapabilityProvider provider, IBinder provicerService);
        void onDisconnected(CapabilityProvider provider, IBinder provicerService);
    }
}
