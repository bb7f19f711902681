/*
 * Holds the RealmConfiguration used for queue storage and a process-wide instance that init must
 * set before getInstance is used. getDatabase asks GdmRealmDatabase.getInstance for a database on
 * that configuration.
 */
package com.landeto.gdm.storage.queue;

import com.landeto.gdm.storage.core.GdmRealmDatabase;
import com.landeto.gdm.storage.core.GdmStorageRuntimeException;

import io.realm.RealmConfiguration;

public class GdmStorageQueueManager {

    private final RealmConfiguration realmConfig;
    private static GdmStorageQueueManager instance;

    public GdmStorageQueueManager(RealmConfiguration realmConfig) {
        this.realmConfig = realmConfig;
    }

    /**
     * The default configuration stores data in the file GdmStorage.realm, with a schema limited to
     * the queue module's classes.
     */
    public GdmStorageQueueManager(){
        this.realmConfig = new RealmConfiguration.Builder()
                .name("GdmStorage.realm")
                .modules(new GdmStorageRealmQueueModule())
                .build();
    }

    public static void init(GdmStorageQueueManager mgr) {
        GdmStorageQueueManager.instance = mgr;
    }

    /**
     * Throws instead of creating a default instance, so init must run first.
     */
    public static GdmStorageQueueManager getInstance() {
        if (GdmStorageQueueManager.instance == null) {
            throw new GdmStorageRuntimeException("init method must be called from Application onCreate method before first use");
        }
        return GdmStorageQueueManager.instance;
    }

    public GdmRealmDatabase getDatabase() {
        return GdmRealmDatabase.getInstance(this.realmConfig);
    }

    public void deleteRealm() {
        GdmRealmDatabase.deleteRealm(this.realmConfig);
    }
}
